package ui;

import android.view.View;

import hk.teltafen.education.activity.HelpCenterActivity;

/**
 * A tap on the help centre's error state asks for the categories again.
 */
public class HelpCenterErrorClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    public HelpCenterErrorClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        activity.dataRequester.requestImageLists(true, 132, activity.getRequestTag());
    }
}
