/*
 * Runs the institution home screen: a two-tab pager holding AnXingInstitutionFragment and
 * OnlineInstitutionFragment, a banner carousel, a search box and region filtering. City and county
 * codes come from preferences. Whenever the page resumes or becomes visible, a region is picked
 * (request 114) or the first location fix arrives, the codes are re-read, the title is updated and
 * the AnXing page is refreshed or searched. Banners are requested under code 510 and throttled by
 * REFRESH_INTERVAL, and every reply ends pull-to-refresh. Location updates start in onCreateView
 * and stop either on the first fix with a city or in onDestroyView; the locating flag guards the
 * stop.
 */
package hk.teltafen.education.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bf.BannerClickListener;
import bf.PageChangeListener;
import ui.ProductFragment;
import bf.RefreshListener;
import bf.SearchFocusListener;
import bf.SearchTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import account.AccountManager;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.BlackAndWhiteListActivity;
import hk.teltafen.education.activity.HelpImageListActivity;
import hk.teltafen.education.activity.InformationActivity;
import hk.teltafen.education.activity.RegionSelectionActivity;
import hk.teltafen.education.activity.RiskInquireActivity;
import hk.teltafen.education.http.bean.BannerResponse;
import hk.teltafen.education.util.BannerImageLoader;
import hk.teltafen.education.widget.SingleClick;
import hk.teltafen.education.widget.TabViewPager;
import hk.teltafen.education.widget.TabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.Logger;
import util.PrefsStore;

import util.DensityUtil;
import location.LocationManager;

public class InstitutionFragment extends ProductFragment implements View.OnClickListener, LocationManager.LocationListener {
    public static final String TAG = InstitutionFragment.class.getSimpleName();

    /**
     * 5 × 60 × 1000 = 300000 ms, the minimum gap between banner requests once banners are present.
     */
    public static final long REFRESH_INTERVAL = 5 * 60 * 1000;  // 5分钟刷新一次

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    /**
     * city and county hold codes read from preferences, with an empty string meaning none chosen.
     * keyword holds the last search text.
     */
    public String city = "";
    public String county = "";
    public String keyword = "";

    public TabViewPagerAdapter pagerAdapter;

    @BindView(R.id.ad_iv)
    public ImageView adIv;
    @BindView(R.id.main_banner)
    public Banner mainBanner;
    /**
     * After a successful load, bannerImages.get(i) is the image URL of banners.get(i).
     */
    public List<BannerResponse.Banner> banners;
    public List<String> bannerImages = new ArrayList<>();
    public AnXingInstitutionFragment anXingFragment;
    public OnlineInstitutionFragment onlineFragment;
    public List<ProductFragment> pages;
    public WhiteAndBlackListPresenter presenter;

    @BindView(R.id.main_information_rl)
    public RelativeLayout mainInformationRl;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.main_white_list_rl)
    public RelativeLayout mainWhiteListRl;
    @BindView(R.id.main_safety_duty_risk)
    public RelativeLayout mainSaferyDutyRisk;
    @BindView(R.id.top_rl)
    public RelativeLayout topRl;
    @BindView(R.id.location_title)
    public TextView locationTitle;
    @BindView(R.id.search_edittext)
    public EditText searchEditText;
    public View rootView;
    @BindView(R.id.viewPager)
    public TabViewPager viewPager;
    @BindView(R.id.main_inquire)
    public RelativeLayout mainInquire;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public final List<View> tabViews = new ArrayList<>();
    /**
     * Starts at -1 so that the first onClick(tabViews.get(0)) counts as a change and applies the
     * tab styling.
     */
    public int currentTab = -1;

    /**
     * Time of the last banner request in epoch milliseconds; 0 means no request has been sent yet.
     */
    public long lastBannerLoadTime = 0;

    /**
     * True from start() in onCreateView until the stop sequence runs, so the listener is removed
     * and released only once.
     */
    private boolean locating = false;

    public InstitutionFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation and reused instead of being inflated again;
        // onDestroyView detaches it so it can be placed in a new container.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_new_institution, container, false);
        }
        ButterKnife.bind(this, rootView);
        presenter = new WhiteAndBlackListPresenter();

        adIv.setVisibility(View.GONE);
        topRl.setVisibility(View.GONE);
        // The child pages are created only once and survive view recreation together with
        // rootView.
        if (null == anXingFragment) {
            anXingFragment = new AnXingInstitutionFragment();
        }
        if (null == onlineFragment) {
            onlineFragment = new OnlineInstitutionFragment();
        }
        // Tab index matches pager position: index 0 (item_new) is the AnXing page and index 1
        // (item_recommend) is the online page. onClick relies on this through indexOf.
        tabViews.add(rootView.findViewById(R.id.item_new));
        tabViews.add(rootView.findViewById(R.id.item_recommend));

        mainBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);

        for (View view : tabViews) {
            view.setOnClickListener(this);
        }

        pages = new ArrayList<>();
        pages.add(anXingFragment);
        pages.add(onlineFragment);
        anXingFragment.setInstitutionFragment(this);
        onlineFragment.setParentFragment(this);

        // An offscreen limit of 2 keeps both pages alive while switching.
        setupViewPager(2);
        onClick(tabViews.get(0));
        // Swiping is turned off, so pages change only through tab clicks.
        viewPager.setScrollAble(false);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // A search runs on the IME search action or on an Enter key event. The event can be
            // null for IME actions, hence the null check. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                //获取输入的关键字
                keyword = searchEditText.getText().toString().trim();
                Logger.log(TAG, "搜索关键字是： " + keyword);
                // This path passes true as the last argument, while the region and location paths
                // pass false.
                anXingFragment.search(city, county, keyword, true);
                hideKeyboard(getContext(), rootView);
                return true;
            }
            return false;
        });


        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Starts location updates with the application context. Every stop path must also remove
        // the listener and call release, as both stop sites do.
        LocationManager.init();
        LocationManager.getInstance().addListener(this);
        LocationManager.getInstance().start(getActivity().getApplicationContext());
        locating = true;
        return rootView;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS asks the system to hide the keyboard unless it was shown explicitly by
        // the user.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when onLocationReceived has already stopped location updates.
        if (locating) {
            locating = false;
            LocationManager.getInstance().removeListener(this);
            LocationManager.getInstance().stop();
            LocationManager.release();
        }
        // The cached root view is detached from its old parent so the next onCreateView can return
        // it into a new container.
        if (null != rootView) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint run the same refresh. Either one does the work only when
        // isPageVisible() reports the page as shown.
        if (isPageVisible()) {
            loadSavedCity();
            updateLocationTitle();
            loadBanners();
            anXingFragment.setCity(city, county);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPageVisible()) {
            loadSavedCity();
            updateLocationTitle();
            loadBanners();
            anXingFragment.setCity(city, county);
        }
    }

    // 设置上次选择的城市
    private void loadSavedCity() {
        // 获取保存的省市
        String selectedCity = PrefsStore.getString(getActivity(), "KEY_CURRENT_CITY_CODE", "");
        String selectedCounty = PrefsStore.getString(getActivity(), "KEY_CURRENT_COUNTY_CODE", "");
        Logger.log("tag----", "保存的地址selectedCity :" + selectedCity + "selectedCounty :" + selectedCounty);

        // A saved county is used only if it is non-empty; otherwise county becomes an empty
        // string. City takes the saved code as it is. For example, county "" with city C gives
        // county "" and city C.
        if (!TextUtils.isEmpty(selectedCounty)) {
            county = selectedCounty;
            if (!TextUtils.isEmpty(selectedCity)) {
                city = selectedCity;
            } else {
                city = "";
            }

        } else {
            county = "";
            if (!TextUtils.isEmpty(selectedCity)) {
                city = selectedCity;
            } else {
                city = selectedCity;
            }
        }

        Logger.log("tag----", "city :" + city + "county :" + county);

    }

    // 设置位置标题
    private void updateLocationTitle() {
        // The title prefers the saved county name, then the saved city name, and finally the
        // account's city name.
        String selectedCityTitle = PrefsStore.getString(getActivity(), "KEY_CURRENT_CITY_NAME", "");
        String selectedCountyTitle = PrefsStore.getString(getActivity(), "KEY_CURRENT_COUNTY_NAME", "");
        //当有区县地址时，默认标题为区县地址
        if (!TextUtils.isEmpty(selectedCountyTitle)) {

            locationTitle.setText(selectedCountyTitle);
        } else if (!TextUtils.isEmpty(selectedCityTitle)) {
            locationTitle.setText(selectedCityTitle);
        } else {
            locationTitle.setText(AccountManager.getInstance().getCityName());
        }
    }

    private void loadBanners() {
        // Reloads when no banners are held or more than 300000 ms have passed. For example, with
        // the last request at t and now at t+301000, a reload is sent. The timestamp is set when
        // the request goes out, not when the reply arrives.
        if (null == this.banners || this.banners.isEmpty() || (System.currentTimeMillis() - lastBannerLoadTime) > REFRESH_INTERVAL) {
            lastBannerLoadTime = System.currentTimeMillis();
            // 510 is the request code that onSuccess, onError and onFailure match.
            presenter.requestBanners(1, 510, getRequestTag());
        }
    }

    private void setupViewPager(int limit) {
        pagerAdapter = new TabViewPagerAdapter(getChildFragmentManager());
        for (ProductFragment page : pages) {
            pagerAdapter.add(page);
        }

        // The pages are added in the order of the pages list, which fixes their pager positions.
        viewPager.setOffscreenPageLimit(limit);
        viewPager.setAdapter(pagerAdapter);
    }

    private void updateTabStyles(View view) {
        // The selected tab gets 17sp bold text and an underline 69×5 dp drawn below it; the others
        // get 14sp normal text and no drawable. Each tab is cast to TextView, so every tab view
        // must be a TextView.
        for (View tab : tabViews) {
            if (view == tab) {
                TextView textView = (TextView) tab;
                textView.setTextColor(getResources().getColor(R.color.text_main_otherpage_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //设置下划线
                Drawable drawableLeft = getResources().getDrawable(R.drawable.blue_line);
                drawableLeft.setBounds(0, 0, DensityUtil.dp2px(69), DensityUtil.dp2px(5));
                // The negative padding of -10 px pulls the underline 10 px closer to the text.
                textView.setCompoundDrawablePadding(-10);
                textView.setCompoundDrawables(null, null, null, drawableLeft);

            } else {
                TextView textView = (TextView) tab;
                textView.setTextColor(getResources().getColor(R.color.text_main_otherpage_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setCompoundDrawables(null, null, null, null);

            }
        }
    }

    @SingleClick
    @OnClick({R.id.location_layout, R.id.main_information_rl,R.id.main_white_list_rl,R.id.main_safety_duty_risk, R.id.main_inquire,R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_layout:
                Intent intent = new Intent(getActivity(), RegionSelectionActivity.class);
                // The result for request code 114 is handled in onActivityResult.
                startActivityForResult(intent, 114);
                clearSearchFocus();
                break;
            case R.id.main_information_rl:
                getActivity().startActivity(new Intent(getActivity(), InformationActivity.class));
                clearSearchFocus();
                break;
            case R.id.main_inquire:
                getActivity().startActivity(new Intent(getActivity(), RiskInquireActivity.class));
                clearSearchFocus();
                break;
            case R.id.main_white_list_rl:
                getActivity().startActivity(new Intent(getActivity(), BlackAndWhiteListActivity.class));
                clearSearchFocus();
                break;
            case R.id.main_safety_duty_risk:
                Intent intent1 = new Intent(getActivity(), HelpImageListActivity.class);
                intent1.putExtra("KEY_TITLE", "insurance");
                startActivity(intent1);
                clearSearchFocus();
                break;
            case R.id.iv_delete:
                // Clears the keyword and the search box without running a new search.
                keyword = "";
                searchEditText.setText("");
                break;
        }

    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 510) {
            // Refresh ends as successful for any 510 reply, even one with a null body, in which
            // case the current banners are kept.
            smartRefreshLayout.finishRefresh(true);
            BannerResponse rsb = (BannerResponse) event.getData();
            if (null != rsb) {
                // The old lists are cleared before new data arrives; without this, bannerImages
                // would collect URLs from each load.
                if (null != this.banners && this.banners.size() > 0) {
                    this.banners.clear();
                    if (bannerImages.size() > 0) bannerImages.clear();
                }
                mainBanner.setVisibility(View.VISIBLE);
                this.banners = rsb.getData();
                // A null or empty banner list hides the carousel.
                if (null != banners && banners.size() > 0) {
                    for (BannerResponse.Banner banner : banners) {
                        bannerImages.add(banner.getUrl());
                    }
                    // Each slide is shown for 7000 ms.
                    mainBanner.setImages(bannerImages).setImageLoader(new BannerImageLoader()).setDelayTime(7000).start();
                    mainBanner.setOnBannerListener(new BannerClickListener(this));
                } else {
                    mainBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 510) {
            // Error and failure end the refresh as failed and hide the carousel.
            // lastBannerLoadTime is already set, but loadBanners still retries on the next visit
            // while banners is null or empty.
            smartRefreshLayout.finishRefresh(false);
            mainBanner.setVisibility(View.GONE);
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 510) {
            smartRefreshLayout.finishRefresh(false);
            mainBanner.setVisibility(View.GONE);
            super.onFailure(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("===onActivityResult", "requestCode" + requestCode + "--resultCode" + resultCode);
        //当选择区县改变时之后，再次获取机构数据
        if (resultCode == Activity.RESULT_OK && requestCode == 114) {
            //设置上次选择的城市
            loadSavedCity();
            //设置位置标题
            updateLocationTitle();
            //设置搜索框的输入的关键字
            keyword = searchEditText.getText().toString().trim();
            // Runs only when the region screen returns RESULT_OK for request 114. The last
            // argument is false here, unlike the keyboard search path.
            anXingFragment.search(city, county, keyword, false);

        }
    }

    @Override
    public void onClick(View v) {
        // The tapped tab's index is the pager position. Tapping the current tab again does
        // nothing.
        int selectIndex = tabViews.indexOf(v);
        if (currentTab != selectIndex) {
            currentTab = selectIndex;
            viewPager.setCurrentItem(currentTab);
            updateTabStyles(v);
            //先清除所以的搜索框获取到的焦点
            clearSearchFocus();
        }
    }

    public void clearSearchFocus() {
        searchEditText.clearFocus();
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // Only the first fix with a non-empty city is acted on, and updates stop at once, so this
        // search runs a single time. The fix's own city is not used; the filter still comes from
        // the saved preference codes.
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            Logger.log(TAG, "---------------" + location.getCity());
            locating = false;
            LocationManager.getInstance().removeListener(this);
            LocationManager.getInstance().stop();
            LocationManager.release();

            //设置上次选择的城市
            loadSavedCity();
            //设置位置标题
            updateLocationTitle();
            //设置搜索框的输入的关键字
            keyword = searchEditText.getText().toString().trim();
            anXingFragment.search(city, county, keyword, false);

        }
    }
}
