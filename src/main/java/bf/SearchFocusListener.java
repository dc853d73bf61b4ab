package bf;

import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;

/**
 * The institution tab's search box: while it has the focus the banner folds away so the results
 * show; it unfolds again when the focus leaves.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
    public final InstitutionFragment fragment;

    public SearchFocusListener(InstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.appBarLayout.setExpanded(!hasFocus);
    }
}
