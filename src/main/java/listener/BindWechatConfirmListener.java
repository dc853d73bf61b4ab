/*
 * Positive button of the WeChat binding dialog in settings: it starts the WeChat sign-in through
 * the activity's startWeChatAuth.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: bind WeChat (the WeChat sign-in asks the user).
 */
public class BindWechatConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public BindWechatConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startWeChatAuth();
    }
}
