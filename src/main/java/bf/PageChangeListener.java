package bf;

import androidx.viewpager.widget.ViewPager;

import hk.teltafen.education.activity.fragment.InstitutionFragment;

/**
 * The institution tab's pages: the tab of the page shown is styled as selected.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final InstitutionFragment fragment;

    public PageChangeListener(InstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onClick(fragment.tabViews.get(position));
    }
}
