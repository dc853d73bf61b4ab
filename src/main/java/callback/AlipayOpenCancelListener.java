package callback;

import android.content.DialogInterface;

import hk.teltafen.education.activity.LoginActivity;

/**
 * The sign-in screen's prompt to open Alipay is closed: nothing else happens.
 */
public class AlipayOpenCancelListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public AlipayOpenCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
