/*
 * The positive choice of the settings screen's dialog about unbinding WeChat: one unbind request
 * through the activity's user requester.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: unbind WeChat (request 914).
 */
public class UnbindWechatConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public UnbindWechatConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the button index is read; each click sends the request with code
        // 914.
        activity.userRequester.unbindWechat(914, activity.getRequestTag());
    }
}
