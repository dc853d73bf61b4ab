/*
 * The positive choice of the dialog shown when the bound WeChat account has no nickname; it sends
 * the same unbind request as UnbindWechatConfirmListener.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: unbind WeChat, whose nickname is not known (request 914).
 */
public class UnbindWechatNoNickConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public UnbindWechatNoNickConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same call and code 914 as the dialog with a nickname.
        activity.userRequester.unbindWechat(914, activity.getRequestTag());
    }
}
