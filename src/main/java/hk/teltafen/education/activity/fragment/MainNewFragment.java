/*
 * Hosts the home screen's four text tabs and a pager of four ProductFragment pages, together with
 * a location title and a search entry. Each time the view is created, initTabs rebuilds the tab
 * list and the page list in the same order, so a tab's index in tabViews is also its pager
 * position; it then selects the second tab and starts location updates. The first fix that names a
 * city stops the updates. That fix, onResume and an OK result for request 114 all re-read the
 * saved city and county from preferences and refresh the title. The root view is inflated once and
 * reused when the view is recreated.
 */
package hk.teltafen.education.activity.fragment;

import account.AccountManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.NearByFragment;
import ui.ProductFragment;
import ui.RecommendFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.MainSearchActivity;
import hk.teltafen.education.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import util.Logger;
import util.PrefsStore;

import location.LocationManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainNewFragment extends ProductFragment implements
        LocationManager.LocationListener {

    public static final String TAG = MainNewFragment.class.getSimpleName();

    @BindView(R.id.location_btn)
    public LinearLayout locationBtn;
    @BindView(R.id.search_tv)
    public TextView searchTv;
    @BindView(R.id.location_title)
    public TextView locationTitle;
    @BindView(R.id.tv_attention)
    public TextView tvAttention;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_near_by)
    public TextView tvNearBy;
    @BindView(R.id.tv_project)
    public TextView tvProject;
    @BindView(R.id.viewPager)
    public TabViewPager viewPager;

    /**
     * Tabs in display order; indexOf on this list gives the pager page to show for a tapped tab.
     */
    public final List<View> tabViews = new ArrayList<>();
    public List<ProductFragment> fragments = new ArrayList<>();
    public MainNewFragment.TabPagerAdapter pagerAdapter;
    /**
     * -1 means no tab is selected yet, so the first selectTab with a listed tab passes the change
     * check in selectTab.
     */
    public int selectedIndex = -1;
    public ProductFragment recommendFragment;
    public ProductFragment attentionFragment;
    public ProductFragment nearByFragment;
    public ProductFragment topicFragment;
    /**
     * Latitude and longitude are written only by onLocationReceived and keep their default of zero
     * until a fix names a city.
     */
    public double latitude;
    public double longitude;
    public String cityCode = "";
    public String countyCode = "";
    public View rootView;
    /**
     * True from initLocationService until either the first usable fix or onDestroyView ends the
     * updates; whichever runs first clears it, so the stop-and-release steps do not run twice.
     */
    private boolean locationListening;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // The view survives onDestroyView, so later calls rebind ButterKnife and rebuild the tabs
        // on the same inflated tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_new, container, false);
        }

        ButterKnife.bind(this, rootView);
        initTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location updates started in initTabs end with the view; the next initTabs starts them again.
        if (locationListening) {
            locationListening = false;
            LocationManager.getInstance().removeListener(this);
            LocationManager.getInstance().stop();
            LocationManager.release();
        }
        // The retained root is detached from its old container because a view can have only one
        // parent, and onCreateView returns this same instance next time.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are re-read on every resume, so codes and names saved while this fragment
        // was paused show up when it returns.
        loadLocationCodes();
        showLocationName();
    }

    private void selectTab(View selectedTab) {
        int newIndex = this.tabViews.indexOf(selectedTab);
        // Tapping the tab that is already selected does nothing; otherwise the pager moves and the
        // styles are redrawn. Example: with selectedIndex 1, a tap on tvNearBy gives index 2 and
        // page 2.
        if (this.selectedIndex != newIndex) {
            this.selectedIndex = newIndex;

            this.viewPager.setCurrentItem(this.selectedIndex);
            updateTabStyles(selectedTab);
        }
    }

    private void updateTabStyles(View selectedTab) {
        // The selected tab gets 17sp bold text and every other tab 13sp normal text.
        for (View tabView : this.tabViews) {
            if (selectedTab == tabView) {
                ((TextView) tabView).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) tabView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                ((TextView) tabView).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) tabView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void setupViewPager(int pageLimit) {
        // The adapter uses the child fragment manager, so the pages belong to this fragment rather
        // than to the activity.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        for (ProductFragment fragment : fragments) {
            pagerAdapter.add(fragment);
        }
        // With four pages, a limit of 4 keeps every page alive whichever page is shown, so
        // switching tabs does not tear pages down.
        this.viewPager.setOffscreenPageLimit(pageLimit);
        this.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 初始化位置服务
     */
    private void initLocationService() {
        LocationManager.init();
        locationListening = true;
        // The listener is added before start, so a fix delivered right after start already reaches
        // onLocationReceived.
        LocationManager.getInstance().addListener(this);
        LocationManager.getInstance().start(getActivity().getApplicationContext());
        Logger.log(TAG, "networkState=" + AccountManager.getInstance().getNetworkState());
    }

    /**
     * Copies the stored county and city codes into the fields; every branch ends with each field
     * equal to its stored string, and a missing key gives the empty default.
     */
    private void loadLocationCodes() {
        String cityCode = PrefsStore.getString(getActivity(), "KEY_CURRENT_CITY_CODE", "");
        String countyCode = PrefsStore.getString(getActivity(), "KEY_CURRENT_COUNTY_CODE", "");

        if (!TextUtils.isEmpty(countyCode)) {
            this.countyCode = countyCode;
            if (!TextUtils.isEmpty(cityCode)) {
                this.cityCode = cityCode;
            } else {
                this.cityCode = "";
            }
        } else {
            this.countyCode = "";
            if (!TextUtils.isEmpty(cityCode)) {
                this.cityCode = cityCode;
            } else {
                this.cityCode = cityCode;
            }
        }
    }

    private void initTabs() {
        // Clearing comes first because initTabs runs on every onCreateView; without it a recreated
        // view would add a second set of tabs and pages.
        this.tabViews.clear();
        this.fragments.clear();
        this.selectedIndex = -1;
        this.tabViews.add(tvAttention);
        this.tabViews.add(tvRecommend);
        this.tabViews.add(tvNearBy);
        this.tabViews.add(tvProject);
        for (View tabView : this.tabViews) {
            tabView.setOnClickListener(view -> selectTab(view));
        }

        // Fresh page instances are made on each call, and their order in fragments matches the tab
        // order above, giving positions 0 to 3.
        attentionFragment = new MyAttentionFragment();
        recommendFragment = new RecommendFragment();
        nearByFragment = new NearByFragment();
        topicFragment = new TopicFragment();

        fragments.add(attentionFragment);
        fragments.add(recommendFragment);
        fragments.add(nearByFragment);
        fragments.add(topicFragment);
        viewPager.setScrollAble(false);
        setupViewPager(4);
        // Index 1 selects tvRecommend and the RecommendFragment page.
        selectTab(tabViews.get(1));

        initLocationService();
        // The location button is hidden once the tabs are built.
        locationBtn.setVisibility(View.GONE);
    }

    private void showLocationName() {
        String lastCityName = PrefsStore.getString(getActivity(), "KEY_CURRENT_CITY_NAME", "");
        String lastCountyName = PrefsStore.getString(getActivity(), "KEY_CURRENT_COUNTY_NAME", "");

        // The title takes the first non-empty value among the saved county name, the saved city
        // name and the account's city name.
        if (!TextUtils.isEmpty(lastCountyName)) {
            locationTitle.setText(lastCountyName);
        } else {
            if (!TextUtils.isEmpty(lastCityName)) {
                locationTitle.setText(lastCityName);
            } else {
                locationTitle.setText(AccountManager.getInstance().getCityName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("===onActivityResult", "requestCode" + requestCode + "--resultCode" + resultCode);
        // Only request code 114 with RESULT_OK reloads the codes and title; every other result is
        // passed to super and logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 114) {
            loadLocationCodes();
            showLocationName();
        }
    }

    @OnClick({ R.id.location_btn, R.id.search_tv })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.location_btn:
            break;
        case R.id.search_tv:
            getActivity().startActivity(new Intent(getContext(), MainSearchActivity.class));
            break;
        }
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Fixes without a city are ignored and updates keep running, so the first fix that names a
        // city is the one used.
        if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
            return;
        }

        Logger.log(TAG, "---------------" + bdLocation.getCity());
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        // Clearing the flag before stopping keeps onDestroyView from removing, stopping and
        // releasing the manager a second time.
        locationListening = false;
        LocationManager.getInstance().removeListener(this);
        LocationManager.getInstance().stop();
        LocationManager.release();
        loadLocationCodes();
        showLocationName();

    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The adapter keeps its own list, filled by setupViewPager from the fragment's list;
         * getItem and getCount read only this copy.
         */
        public final List<ProductFragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void add(ProductFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public ProductFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
