/*
 * Closes the help centre screen when its back button is tapped, by finishing the activity given at
 * construction; nothing else is done.
 */
package ui;

import android.view.View;

import hk.teltafen.education.activity.HelpCenterActivity;

/**
 * The help centre's back button.
 */
public class HelpCenterBackClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    public HelpCenterBackClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
