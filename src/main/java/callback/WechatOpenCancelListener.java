package callback;

import android.content.DialogInterface;

import hk.teltafen.education.activity.LoginActivity;

/**
 * The sign-in screen's prompt to open WeChat is closed: nothing else happens.
 */
public class WechatOpenCancelListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public WechatOpenCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
