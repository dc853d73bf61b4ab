package listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hk.teltafen.education.activity.MyProductActivity;

/**
 * A swipe on MyProductActivity's pager selects and highlights the tab of the page.
 */
public class ProductPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MyProductActivity activity;

    public ProductPageChangeListener(MyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedIndex = position;
        MyProductActivity.highlightTab(activity, (View) MyProductActivity.getTabs(activity).get(position));
    }
}
