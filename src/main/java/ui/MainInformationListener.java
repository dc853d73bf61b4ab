package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.activity.fragment.MainFragment_ViewBinding;

/**
 * Click on the information entry of the home page: handed to the screen's onViewClicked.
 */
public class MainInformationListener implements View.OnClickListener {
    public final MainFragment target;

    public MainInformationListener(MainFragment_ViewBinding binding, MainFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
