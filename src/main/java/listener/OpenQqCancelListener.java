/*
 * Dialog listener for SettingActivity whose click body is empty, so choosing it never opens QQ.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: QQ is not opened.
 */
public class OpenQqCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public OpenQqCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing runs here, and no state of the activity changes.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
