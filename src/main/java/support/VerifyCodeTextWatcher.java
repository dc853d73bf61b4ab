package support;

import android.text.Editable;

import listener.SimpleTextWatcher;

import hk.teltafen.education.activity.RegisterActivity;

import util.DistanceUtils;

/**
 * The registration screen's send-code view is enabled while the phone is a valid number (or a
 * countdown runs).
 */
public class VerifyCodeTextWatcher extends SimpleTextWatcher {
    public final RegisterActivity activity;

    public VerifyCodeTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        RegisterActivity.getSendCodeView(activity).setEnabled(activity.isCountingDown
                || DistanceUtils.isValidPhone(s.toString()));
    }
}
