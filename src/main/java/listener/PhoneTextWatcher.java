package listener;

import android.text.Editable;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import util.DistanceUtils;

/**
 * The phone typed: 获取验证码 can be tapped once it is a mobile number.
 */
public class PhoneTextWatcher extends SimpleTextWatcher {
    public final ChangeBindPhoneActivity activity;

    public PhoneTextWatcher(ChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getCodeButton.setEnabled(DistanceUtils.isValidPhone(s.toString().trim()));
    }
}
