package listener;

import androidx.viewpager.widget.ViewPager;

import hk.teltafen.education.activity.MainSearchActivity;

/** A page of the search page's pager shown: its tab is selected as by a tap. */
public class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainSearchActivity activity;

    public SearchPageChangeListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.onClick(activity.tabViews.get(position));
    }
}
