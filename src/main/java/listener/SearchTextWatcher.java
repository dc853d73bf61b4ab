package listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import hk.teltafen.education.activity.MainSearchActivity;

/**
 * Text typed in a search box. On the search page (group E's constructor): when the box is emptied the
 * search history shows again over the results.
 */
public class SearchTextWatcher implements TextWatcher {
    public MainSearchActivity mainSearchActivity;

    public SearchTextWatcher(MainSearchActivity activity) {
        this.mainSearchActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mainSearchActivity != null && s.toString().trim().isEmpty()) {
            boolean hasHistory = mainSearchActivity.historyTagsLayout.getChildCount() > 0;
            mainSearchActivity.historyLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
            mainSearchActivity.emptyHistoryLayout.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
        }
    }
}
