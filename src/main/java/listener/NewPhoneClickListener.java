package listener;

import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import util.ToastUtils;

/**
 * Step 1, 下一步: checks the code sent to the current phone (936); then the new phone can be entered.
 */
public class NewPhoneClickListener implements View.OnClickListener {
    public final ChangeBindPhoneActivity activity;

    public NewPhoneClickListener(ChangeBindPhoneActivity activity) {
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
        activity.verifyModel.verifyPhone(phone, code, 936, activity.getRequestTag());
    }
}
