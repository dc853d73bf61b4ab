package listener;

import androidx.viewpager.widget.ViewPager;

import hk.teltafen.education.activity.MainActivity;

/**
 * The main screen's pager shows another page: its tab is highlighted as a tap on it does.
 */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position < activity.tabLayouts.size()) {
            activity.tabNavigationButton(activity.tabLayouts.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
