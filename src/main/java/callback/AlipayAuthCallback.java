package callback;

import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import hk.teltafen.education.activity.LoginActivity;

import util.ToastUtils;

/**
 * Alipay's answer to the sign-in screen: an auth code signs in (request 1010); otherwise Alipay's
 * message is shown.
 */
public class AlipayAuthCallback implements OpenAuthTask.Callback {
    public final LoginActivity activity;

    public AlipayAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String memo, Bundle bundle) {
        if (resultCode == OpenAuthTask.OK && bundle != null && bundle.getString("auth_code") != null) {
            activity.loginApi.alipayLogin(bundle.getString("auth_code"), 1010, activity.getRequestTag());
        } else {
            ToastUtils.show(memo);
        }
    }
}
