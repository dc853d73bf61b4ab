package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import hk.teltafen.education.activity.SettingNameActivity;

/**
 * The nickname typed: the clear button shows while there is text.
 */
public class NameTextWatcher implements TextWatcher {
    public final SettingNameActivity activity;

    public NameTextWatcher(SettingNameActivity activity) {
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
        SettingNameActivity.getClearButton(activity).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
