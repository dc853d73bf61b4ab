package listener;

import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import hk.teltafen.education.activity.SettingActivity;

import util.ToastUtils;

/**
 * Alipay's answer to the settings screen: an auth code binds Alipay (request 1012); otherwise Alipay's
 * message is shown.
 */
public class AuthCallbackListener implements OpenAuthTask.Callback {
    public final SettingActivity activity;

    public AuthCallbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String memo, Bundle bundle) {
        if (resultCode == OpenAuthTask.OK && bundle != null && bundle.getString("auth_code") != null) {
            activity.userRequester.bindAlipay(bundle.getString("auth_code"), 1012, activity.getRequestTag());
        } else {
            ToastUtils.show(memo);
        }
    }
}
