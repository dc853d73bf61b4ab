/*
 * Negative button of the WeChat binding dialog in settings; the click does nothing, so no WeChat
 * sign-in starts.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: WeChat is not bound; nothing else happens.
 */
public class BindWechatCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public BindWechatCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
