package _e;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import listener.SimpleTextWatcher;

import hk.teltafen.education.activity.WelfareActivity;

/**
 * The signature typed: the counter shows its length of 20, the clear button shows while there is text.
 */
public class NameTextWatcher extends SimpleTextWatcher {
    public final WelfareActivity activity;

    public NameTextWatcher(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        WelfareActivity.countViewOf(activity).setText(s.length() + "/20");
        WelfareActivity.clearButtonOf(activity).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
