package listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import hk.teltafen.education.activity.RiskInquireActivity;

/**
 * The keyboard's search key in the risk inquiry: the institutions are searched by the box's name as
 * the screen does when opened with a name (both lists), or the black list with none.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final RiskInquireActivity activity;

    public SearchEditorActionListener(RiskInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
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
}
