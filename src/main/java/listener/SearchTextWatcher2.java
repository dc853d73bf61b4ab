package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.SearchActivity;

/**
 * The list search box: its text is the keyword; the clear button shows while there is text.
 */
public class SearchTextWatcher2 extends SimpleTextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        SearchActivity.setKeyword(activity, text);
        SearchActivity.getClearButton(activity).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
