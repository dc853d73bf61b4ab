package listener;

import android.text.Editable;
import android.text.TextWatcher;

import hk.teltafen.education.activity.SuggestionActivity;

/**
 * Counts the suggestion's characters as they are typed, e.g. "12/255".
 */
public class SuggestionTextWatcher implements TextWatcher {
    public final SuggestionActivity activity;

    public SuggestionTextWatcher(SuggestionActivity activity) {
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
        activity.tvContentNum.setText(s.length() + "/255");
    }
}
