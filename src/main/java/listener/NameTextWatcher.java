/*
 * Text watcher for SettingNameActivity's nickname field. After each change it shows or hides the
 * clear button.
 */
package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.SettingNameActivity;

/**
 * The nickname typed: the clear button shows while there is text.
 */
public class NameTextWatcher extends SimpleTextWatcher {
    public final SettingNameActivity activity;

    public NameTextWatcher(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true for null or zero length, so deleting every character hides the
        // button. A single space keeps it visible.
        SettingNameActivity.getClearButton(activity).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
