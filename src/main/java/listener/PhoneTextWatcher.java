package listener;

import android.text.Editable;
import android.text.TextWatcher;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import util.DistanceUtils;

/**
 * The phone typed: 获取验证码 can be tapped once it is a mobile number.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final ChangeBindPhoneActivity activity;

    public PhoneTextWatcher(ChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getCodeButton.setEnabled(DistanceUtils.isValidPhone(s.toString().trim()));
    }
}
