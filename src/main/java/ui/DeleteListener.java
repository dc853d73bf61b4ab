package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.activity.fragment.MainFragment_ViewBinding;

/**
 * Click on the clear button of the home page search: handed to the screen's onClick.
 */
public class DeleteListener implements View.OnClickListener {
    public final MainFragment target;

    public DeleteListener(MainFragment_ViewBinding binding, MainFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
