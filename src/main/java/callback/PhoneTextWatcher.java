package callback;

import android.text.Editable;

import listener.SimpleTextWatcher;

import hk.teltafen.education.activity.LoginActivity;

import util.DistanceUtils;

/**
 * The sign-in screen's send-code view is enabled while the phone is a valid number (or a countdown
 * runs).
 */
public class PhoneTextWatcher extends SimpleTextWatcher {
    public final LoginActivity activity;

    public PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendCodeView.setEnabled(activity.isCountingDown || DistanceUtils.isValidPhone(s.toString()));
    }
}
