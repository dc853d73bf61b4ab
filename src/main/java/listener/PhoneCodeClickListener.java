/*
 * Base click listener for ChangeBindPhoneActivity's step buttons. onClick reads and trims two
 * fields and shows a toast if either is empty. Otherwise it calls the subclass's submit with both.
 */
package listener;

import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import util.ToastUtils;

/**
 * ChangeBindPhoneActivity's step buttons: the phone and code entered are required, then the subclass posts them.
 */
public abstract class PhoneCodeClickListener implements View.OnClickListener {
    public final ChangeBindPhoneActivity activity;

    protected PhoneCodeClickListener(ChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Only ever called with two non-empty, trimmed strings.
     */
    protected abstract void submit(String phone, String code);

    @Override
    public void onClick(View v) {
        String phone = activity.currentPhoneInput.getText().toString().trim();
        // The code value is read from the field named newPhoneInput.
        String code = activity.newPhoneInput.getText().toString().trim();
        // Trimming comes first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入手机号和验证码");
            return;
        }
        submit(phone, code);
    }
}
