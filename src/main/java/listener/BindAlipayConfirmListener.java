package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: bind Alipay (Alipay asks the user; its answer goes to AuthCallbackListener).
 */
public class BindAlipayConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public BindAlipayConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startAlipayAuth();
    }
}
