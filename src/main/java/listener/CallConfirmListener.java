/*
 * Positive button of the settings call dialog: it has the activity dial the service line through
 * dialServicePhone.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: call the service line.
 */
public class CallConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public CallConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialServicePhone();
    }
}
