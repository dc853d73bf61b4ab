/*
 * Negative button of the settings call dialog; its click does nothing, so no call is placed.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: no call.
 */
public class CallCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public CallCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
