package bf;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;

/**
 * The institution tab's search box: the clear button shows while there is text; emptying the box
 * after a search lists the place's institutions without keyword again.
 */
public class SearchTextWatcher implements TextWatcher {
    public final InstitutionFragment fragment;

    public SearchTextWatcher(InstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = TextUtils.isEmpty(s.toString().trim());
        fragment.ivDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && !TextUtils.isEmpty(fragment.keyword)) {
            fragment.keyword = "";
            fragment.anXingFragment.search(fragment.city, fragment.county, "", false);
        }
    }
}
