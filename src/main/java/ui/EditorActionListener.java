package ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import hk.teltafen.education.activity.fragment.MainFragment;

/**
 * The keyboard's search key on the home page: the institutions are searched for the box's text from
 * page 1; when none is found the risk inquiry opens with it.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
    public final MainFragment fragment;

    public EditorActionListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = MainFragment.setKeyword(fragment, fragment.searchEditText.getText().toString().trim());
            MainFragment.setPage(fragment, 1);
            MainFragment.setJumpToInquire(fragment, true);
            MainFragment.setReloadFlag(fragment, false);
            MainFragment.requestList(fragment, MainFragment.getCityCode(fragment), MainFragment.getCountyCode(fragment), keyword, 1006);
            return true;
        }
        return false;
    }
}
