/*
 * The negative choice of the settings screen's dialog about unbinding a WeChat account without a
 * nickname.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: WeChat stays bound.
 */
public class UnbindWechatNoNickCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public UnbindWechatNoNickCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: no request is sent, and the WeChat binding stays.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
