/*
 * Shows one child's records as three pages in a TabViewPager: an archive, the training records and
 * a report. Each page's fragment receives the student id from the launching intent under the
 * STUDENT_ID argument. The three tab views are kept in the same order as the pages, so an index in
 * tabViews is also a pager position. selectTab moves the pager and restyles the tabs together, and
 * selectedTab remembers the last position it applied. A TabPageChangeListener built with this
 * activity is attached only after the first selection.
 */
package hk.teltafen.education.activity;

import listener.TabPageChangeListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fragment.ReportFragment;
import fragment.ArchiveFragment;
import ui.ProductFragment;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.fragment.TrainingRecordsFragment;
import hk.teltafen.education.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 我的孩子
 */

public class ChildInfoActivity extends BaseTitleActivity implements View.OnClickListener {
    public static final String TAG = ChildInfoActivity.class.getSimpleName();

    public static final String STD_ID_EXTRA = "STD_ID";
    public static final String ID_CARD_EXTRA = "ID_CARD";
    /**
     * Optional start page index, defaulting to 0, which is the archive page.
     */
    public static final String POSITION_EXTRA = "position";

    /**
     * Stays 0 when the intent has no STD_ID extra, and that 0 is still passed to all three
     * fragments.
     */
    public int studentId = 0;
    public String idCard = "";

    public TabViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    public ArchiveFragment archiveFragment;
    public TrainingRecordsFragment trainingRecordsFragment;
    public ReportFragment reportFragment;

    // 底部TabBar
    public View tabBar;
    public View bottomBar;

    // 成长档案、追踪记录、综合评价
    public final List<View> tabViews = new ArrayList<>();
    /**
     * -1 matches no tab, so the first selectTab call always applies, including for position 0.
     */
    public int selectedTab = -1;

    public List<ProductFragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_info);

        setTitleText("我的孩子");

        Intent i = getIntent();
        studentId = i.getIntExtra(STD_ID_EXTRA, 0);
        idCard = i.getStringExtra(ID_CARD_EXTRA);

        viewPager = findViewById(R.id.pager);
        viewPager.setScrollAble(true);

        // Order matters: tab_1, tab_2 and tab_3 must line up with the fragments added below,
        // because onClick uses the list index as the page position.
        tabViews.add(findViewById(R.id.tab_1));
        tabViews.add(findViewById(R.id.tab_2));
        tabViews.add(findViewById(R.id.tab_3));

        bottomBar = findViewById(R.id.layout_tabs);

        for (View view: tabViews) {
            view.setOnClickListener(this);
        }

        // Each fragment gets its own Bundle carrying the same student id under STUDENT_ID.
        archiveFragment = new ArchiveFragment();
        Bundle archiveBundle = new Bundle();
        archiveBundle.putInt("STUDENT_ID", studentId);
        archiveFragment.setArguments(archiveBundle);

        trainingRecordsFragment = new TrainingRecordsFragment();
        Bundle trainingRecordBundle = new Bundle();
        trainingRecordBundle.putInt("STUDENT_ID", studentId);
        trainingRecordsFragment.setArguments(trainingRecordBundle);

        reportFragment = new ReportFragment();
        Bundle reportBundle = new Bundle();
        reportBundle.putInt("STUDENT_ID", studentId);
        reportFragment.setArguments(reportBundle);

        fragments = new ArrayList<>();
        fragments.add(archiveFragment);
        fragments.add(trainingRecordsFragment);
        fragments.add(reportFragment);

        // With three pages, an offscreen limit of 3 keeps every page alive instead of only the
        // neighbours of the current one.
        setupPager(3);

        int position = getIntent().getIntExtra(POSITION_EXTRA, 0);
        // The adapter is already set at this point, so setCurrentItem can move straight to the
        // requested page.
        selectTab(position);

        // Added after the initial selectTab, so that first setCurrentItem is not reported to this
        // listener.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the fragments to a new adapter in list order, then sets the page limit before attaching
     * the adapter; offset is the number of pages ViewPager keeps on each side of the current one.
     */
    private void setupPager(int offset) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        for (ProductFragment fragment: fragments) {
            pagerAdapter.add(fragment);
        }
        viewPager.setOffscreenPageLimit(offset);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 选择Tab
     */
    private void selectTab(int position) {
        // Selecting the tab that is already current does nothing; position must be a valid
        // tabViews index, 0 to 2.
        if (selectedTab != position) {
            selectedTab = position;
            viewPager.setCurrentItem(selectedTab);

            View v = tabViews.get(position);
            applyTabStyle(v);
        }
    }

    public void setBottomBarVisible(boolean isShow) {
        // GONE hides the bar and also gives up its layout space, unlike INVISIBLE.
        bottomBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Click listeners are only set on the views in tabViews, so indexOf finds the clicked view
        // and yields its page position.
        selectTab(tabViews.indexOf(v));
    }

    /**
     * Every tab is restyled on each call: the given view gets 16sp bold text and a bottom
     * drawable, and the others get 14sp normal text with no drawable; all keep the same colour,
     * and every tab must be a TextView for the casts.
     */
    private void applyTabStyle(View view) {
        for (View v: tabViews) {
            if (view == v) {
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.default_background));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                Drawable selectedSrc = getResources().getDrawable(R.drawable.bg_title_bar);
                // setCompoundDrawables uses the drawable's own bounds, which default to empty, so
                // they are set here to the logo width and height for the drawable to appear.
                selectedSrc.setBounds(0, 0, ((int)getResources().getDimension(R.dimen.logo_width)), ((int)getResources().getDimension(R.dimen.logo_height)));
                tv.setCompoundDrawables(null, null, null, selectedSrc);
            } else {
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.default_background));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Pager adapter whose page order is the order of the add calls; it returns the fragment
     * instances created in onCreate.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<ProductFragment> items = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(ProductFragment f) {
            items.add(f);
        }

        @Override
        public ProductFragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager does not yet hold a
            // fragment for that position.
            return items.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
