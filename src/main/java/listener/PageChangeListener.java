package listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hk.teltafen.education.activity.UserHomepageActivity;

/**
 * A swipe on UserHomepageActivity's pager selects and styles the tab of the page.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final UserHomepageActivity activity;

    public PageChangeListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedTab = position;
        UserHomepageActivity.updateTabStyles(activity, (View) UserHomepageActivity.getTabViews(activity).get(position));
    }
}
