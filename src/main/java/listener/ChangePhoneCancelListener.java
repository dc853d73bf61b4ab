/*
 * Cancel button of the phone-change dialog on the settings screen. onClick does nothing, so the
 * bound phone is left as it is.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: the bound phone stays.
 */
public class ChangePhoneCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public ChangePhoneCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
