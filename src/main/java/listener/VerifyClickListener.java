package listener;

import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import util.ToastUtils;

/**
 * Step 2, 确定: binds the new phone with the code sent to it (918).
 */
public class VerifyClickListener implements View.OnClickListener {
    public final ChangeBindPhoneActivity activity;

    public VerifyClickListener(ChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.currentPhoneInput.getText().toString().trim();
        String code = activity.newPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入手机号和验证码");
            return;
        }
        activity.phoneModel.bindPhone(phone, code, 918, activity.getRequestTag());
    }
}
