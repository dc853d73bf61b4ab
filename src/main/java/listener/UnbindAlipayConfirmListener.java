/*
 * The positive choice of the settings screen's dialog about unbinding Alipay: one unbind request
 * through the activity's user requester.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: unbind Alipay (request 1011).
 */
public class UnbindAlipayConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public UnbindAlipayConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the button index is read; each click sends the request with code
        // 1011.
        activity.userRequester.unbindAlipay(1011, activity.getRequestTag());
    }
}
