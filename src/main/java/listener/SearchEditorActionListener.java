package listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import hk.teltafen.education.activity.MainSearchActivity;
import hk.teltafen.education.activity.RiskInquireActivity;

import util.PrefsStore;

/**
 * The keyboard's search key in the risk inquiry: the institutions are searched by the box's name as
 * the screen does when opened with a name (both lists), or the black list with none. On the search
 * page: the trimmed keyword, when not empty, goes first in the kept search history and is searched in
 * the tab shown, whose results replace the history.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public RiskInquireActivity activity;
    public MainSearchActivity mainSearchActivity;

    public SearchEditorActionListener(RiskInquireActivity activity) {
        this.activity = activity;
    }

    public SearchEditorActionListener(MainSearchActivity activity) {
        this.mainSearchActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (mainSearchActivity != null) {
                search(mainSearchActivity, v.getText().toString().trim());
                return true;
            }
            activity.searchContent = activity.searchEditText.getText().toString().trim();
            activity.pageNo = TextUtils.isEmpty(activity.searchContent) ? 1 : -1;
            activity.showLoading();
            activity.searchPresenter.requestWhiteAndBlackList(activity.filterStart, activity.filterEnd, 1,
                    RiskInquireActivity.pageSize, activity.searchContent, activity.pageNo, RiskInquireActivity.ORDER,
                    921, activity.getRequestTag());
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
