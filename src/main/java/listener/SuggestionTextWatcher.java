/*
 * Rewrites the suggestion's counter label after every edit from the text's current length.
 */
package listener;

import android.text.Editable;

import hk.teltafen.education.activity.SuggestionActivity;

/**
 * Counts the suggestion's characters as they are typed, e.g. "12/255".
 */
public class SuggestionTextWatcher extends SimpleTextWatcher {
    public final SuggestionActivity activity;

    public SuggestionTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is not trimmed, so spaces count: "ab " shows "3/255".
        activity.tvContentNum.setText(s.length() + "/255");
    }
}
