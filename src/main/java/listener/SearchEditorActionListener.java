package listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import hk.teltafen.education.activity.MainSearchActivity;

import util.PrefsStore;

/**
 * The search key of a search box. On the search page (group E's constructor): the trimmed keyword,
 * when not empty, goes first in the kept search history and is searched in the tab shown, whose
 * results replace the history.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public MainSearchActivity mainSearchActivity;

    public SearchEditorActionListener(MainSearchActivity activity) {
        this.mainSearchActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (mainSearchActivity != null && (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(mainSearchActivity, v.getText().toString().trim());
            return true;
        }
        return false;
    }

    /** Searches the keyword in the search page's tab shown; an empty keyword is not searched. */
    public static void search(MainSearchActivity activity, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PrefsStore.addSearchHistory(activity, keyword);
        activity.lastSearchedKeyword = keyword;
        activity.historyLayout.setVisibility(View.GONE);
        activity.emptyHistoryLayout.setVisibility(View.GONE);
        activity.hideKeyboard(activity);
        if (activity.selectedTabIndex == 1) {
            activity.institutionSearchFragment.search(keyword);
        } else {
            activity.courseSearchFragment.search(keyword);
        }
    }
}
