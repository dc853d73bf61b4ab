package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.activity.fragment.MainFragment_ViewBinding;

/**
 * Click on the score sort of the home page: handed to the screen's onClick.
 */
public class ScoreClickListener implements View.OnClickListener {
    public final MainFragment target;

    public ScoreClickListener(MainFragment_ViewBinding binding, MainFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
