package listener;

import android.content.DialogInterface;

import android.content.Intent;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: change the bound phone of a user who also signs in to an institution account.
 */
public class ChangePhoneConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public ChangePhoneConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(activity, ChangeBindPhoneActivity.class),
                SettingActivity.bindPhoneRequestCode);
    }
}
