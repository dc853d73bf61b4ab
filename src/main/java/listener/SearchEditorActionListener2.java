/*
 * Runs a new list search when the keyboard's search action or an Enter key arrives. The trimmed
 * text is stored as the keyword and the page reset to 1 before searching (921), so later load-more
 * calls reuse that keyword from page 2.
 */
package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import hk.teltafen.education.activity.SearchActivity;

/**
 * The keyboard's search key in the list search: the lists are searched for the box's text from
 * page 1 (921).
 */
public class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null-checked because editor actions can arrive without a key event; either
        // trigger alone is enough.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = SearchActivity.getSearchInput(activity).getText().toString().trim();
            // An empty keyword is stored and searched like any other.
            SearchActivity.setKeyword(activity, keyword);
            SearchActivity.setPage(activity, 1);
            SearchActivity.startSearch(activity, 1, keyword, 921);
            return true;
        }
        // False for other actions lets the TextView handle them itself.
        return false;
    }
}
