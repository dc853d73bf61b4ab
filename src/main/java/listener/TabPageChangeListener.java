package listener;

import androidx.viewpager.widget.ViewPager;

import hk.teltafen.education.activity.ChildInfoActivity;

/**
 * A swipe in ChildInfoActivity's pager selects the tab of the page shown.
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ChildInfoActivity activity;

    public TabPageChangeListener(ChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.onClick(activity.tabViews.get(position));
    }
}
