package bf;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;
import listener.SimpleTextWatcher;

/**
 * The institution tab's search box: the clear button shows while there is text; emptying the box
 * after a search (by hand or by the clear button) lists the place's institutions without keyword again.
 */
public class SearchTextWatcher extends SimpleTextWatcher {
    public final InstitutionFragment fragment;

    public SearchTextWatcher(InstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = TextUtils.isEmpty(s.toString().trim());
        fragment.ivDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && !TextUtils.isEmpty(fragment.anXingFragment.searchContent)) {
            fragment.keyword = "";
            fragment.anXingFragment.search(fragment.city, fragment.county, "", false);
        }
    }
}
