/*
 * Shows two tabs over a pager of two WorksFragment pages, created with type 1 and type 2, each
 * given its own tab view. Clicking a tab moves the pager to that tab's index in tabs and restyles
 * every tab, so the order of tabs must match the order of fragments. initView builds both lists,
 * sets up the pager and then selects the first tab. The response callbacks only check the tag and
 * do nothing more.
 */
package hk.teltafen.education.activity;

import listener.ProductPageChangeListener;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import ui.ProductFragment;
import fragment.WorksFragment;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.TabViewPager;
import hk.teltafen.education.widget.TabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

public class MyProductActivity extends BaseTitleActivity implements View.OnClickListener {

    public final static String TAG = "MyProductActivity";

    public TabViewPager viewPager;
    public TabViewPagerAdapter pagerAdapter;
    /**
     * The position of each view in this list is the pager index onClick moves to.
     */
    public final List<View> tabs = new ArrayList<>();
    public TextView tabWorks, tabOther;
    /**
     * Starts at -1 so the first onClick with tab 0 in initView passes the selectedIndex check and
     * styles that tab.
     */
    public int selectedIndex = -1;
    public List<ProductFragment> fragments;
    public WorksFragment worksFragment,otherFragment;

    public static List getTabs(MyProductActivity activity) {
        return activity.tabs;
    }

    public static void highlightTab(MyProductActivity activity, View v) {
        activity.highlightTab(v);
    }

    private void setupPager(int pageSize) {
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        for (ProductFragment fragment : fragments) {
            pagerAdapter.add(fragment);
        }
        // With a limit of 2 and two pages, the page not on screen is kept within the pager's
        // offscreen limit.
        viewPager.setOffscreenPageLimit(pageSize);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        viewPager.setScrollAble(true);
        tabWorks = findViewById(R.id.tv_tab_works);
        tabOther = findViewById(R.id.tv_tab_other);

        tabWorks.setText(getString(R.string.product_tab_works));
        tabOther.setText(getString(R.string.product_tab_like));

        tabs.add(tabWorks);
        tabs.add(tabOther);

        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }

        worksFragment = WorksFragment.newInstance(tabWorks,1);
        // Both pages use WorksFragment and differ only in the tab view and the number passed, 1 or
        // 2.
        otherFragment = WorksFragment.newInstance(tabOther,2);

        fragments = new ArrayList<>();
        fragments.add(worksFragment);
        fragments.add(otherFragment);

        setupPager(2);
        // Selects the first tab after the pager has its adapter, so setCurrentItem(0) has a page
        // to show.
        onClick(tabs.get(0));
        viewPager.addOnPageChangeListener(new ProductPageChangeListener(this));
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
    }

    @Override
    public void onTitleBackClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int index = tabs.indexOf(v);
        // Clicking the tab that is already selected changes nothing.
        if (selectedIndex != index) {
            selectedIndex = index;
            viewPager.setCurrentItem(selectedIndex);
            highlightTab(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product);
        setTitleText("作品");
        initView();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
    }

    private void highlightTab(View v) {
        for (View tab : tabs) {
            // The clicked tab gets the primary colour, 16sp bold text and the indicator below it;
            // every other tab gets the normal colour, 14sp regular text and no drawable.
            if (v == tab) {
                ((TextView) tab).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ((TextView) tab).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                Drawable drawable = getResources().getDrawable(R.drawable.tab_indicator);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here:
                // 80dp wide and 5dp high.
                drawable.setBounds(0, 0, DensityUtil.dp2px(80), DensityUtil.dp2px(5));
                ((TextView) tab).setCompoundDrawables(null, null, null, drawable);
            } else {
                ((TextView) tab).setTextColor(getResources().getColor(R.color.tab_normal));
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) tab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) tab).setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
