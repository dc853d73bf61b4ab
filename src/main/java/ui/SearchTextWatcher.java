package ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.fragment.MainFragment;
import listener.SimpleTextWatcher;

/**
 * The home page's search box: the clear button shows while there is text.
 */
public class SearchTextWatcher extends SimpleTextWatcher {
    public final MainFragment fragment;

    public SearchTextWatcher(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.ivDelete.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
    }
}
