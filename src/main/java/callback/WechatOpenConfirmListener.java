package callback;

import android.content.DialogInterface;

import hk.teltafen.education.activity.LoginActivity;

/**
 * "Open" in the sign-in screen's prompt: signs in through WeChat.
 */
public class WechatOpenConfirmListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public WechatOpenConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startWechatLogin();
    }
}
