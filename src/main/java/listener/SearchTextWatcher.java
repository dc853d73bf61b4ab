package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.MainSearchActivity;
import hk.teltafen.education.activity.RiskInquireActivity;

/**
 * The risk inquiry's search box: the clear button shows while there is text. The search page's: when
 * the box is emptied the search history shows again over the results.
 */
public class SearchTextWatcher extends SimpleTextWatcher {
    public RiskInquireActivity activity;
    public MainSearchActivity mainSearchActivity;

    public SearchTextWatcher(RiskInquireActivity activity) {
        this.activity = activity;
    }

    public SearchTextWatcher(MainSearchActivity activity) {
        this.mainSearchActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mainSearchActivity != null) {
            if (s.toString().trim().isEmpty()) {
                boolean hasHistory = mainSearchActivity.historyTagsLayout.getChildCount() > 0;
                mainSearchActivity.historyLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
                mainSearchActivity.emptyHistoryLayout.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
            }
            return;
        }
        activity.ivDelete.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
    }
}
