package callback;

import android.content.DialogInterface;

import hk.teltafen.education.activity.LoginActivity;

/**
 * "Open" in the sign-in screen's prompt: signs in through Alipay.
 */
public class AlipayOpenConfirmListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public AlipayOpenConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loginWithAlipay();
    }
}
