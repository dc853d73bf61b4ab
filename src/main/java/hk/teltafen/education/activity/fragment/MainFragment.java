/*
 * Runs a home screen with a rotating banner, shortcut tiles, and a paged list of institutions that
 * can be searched, filtered by saved city and county codes, and sorted by distance, score or
 * comment count. After the views are bound, setupViews asks for a recommendation list (code 532)
 * and banners (510). The 532 reply leads to a training-list request (518), whose reply or error
 * can start the first institution search (1006); later pages arriving as 1007 are appended. Region
 * selection, a location fix, sort-tab changes and onResume reset page and sort state as needed and
 * call requestList, which passes the shared page, sort, keyword, region codes and lists to the
 * presenter. Replies are filtered by request tag, then handled by request code in onSuccess,
 * onError and onFailure.
 */
package hk.teltafen.education.activity.fragment;

import account.AccountManager;

import adapter.InstitutionAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.BannerClickListener;
import ui.EditorActionListener;
import ui.ItemClickListener;
import ui.ProductFragment;
import ui.RefreshListener;
import ui.SearchTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.BlackAndWhiteListActivity;
import hk.teltafen.education.activity.HelpImageListActivity;
import hk.teltafen.education.activity.InformationActivity;
import hk.teltafen.education.activity.RegionSelectionActivity;
import hk.teltafen.education.activity.RiskInquireActivity;
import hk.teltafen.education.http.bean.BannerResponse;
import hk.teltafen.education.http.bean.SearchInstitution;
import hk.teltafen.education.http.bean.SearchInstitutionResponse;
import hk.teltafen.education.util.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.Logger;
import util.PrefsStore;

import location.LocationManager;

public class MainFragment extends ProductFragment implements LocationManager.LocationListener {

    public final static String TAG = "MainFragment";

    @BindView(R.id.main_banner)
    public Banner mainBanner;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.main_information_rl)
    public RelativeLayout mainInformationRl;
    @BindView(R.id.main_white_list_rl)
    public RelativeLayout mainWhiteListRl;
    @BindView(R.id.main_safery_duty_risk)
    public RelativeLayout mainSaferyDutyRisk;
    @BindView(R.id.main_inquire)
    public RelativeLayout mainInquire;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Id of the highlighted sort title, which updateSortTitles compares against the three title
     * views. It starts on distance.
     */
    public int currentSortViewId = R.id.position_title;

    @BindView(R.id.position_title)
    public TextView positionTitle;
    @BindView(R.id.position_up_img)
    public View positionUpImg;
    @BindView(R.id.score_title)
    public TextView scoreTitle;
    @BindView(R.id.score_up_img)
    public View scoreUpImg;
    @BindView(R.id.comment_title)
    public TextView commentTitle;
    @BindView(R.id.comment_up_img)
    public View commentUpImg;
    @BindView(R.id.search_ed)
    public EditText searchEditText;
    @BindView(R.id.location_title)
    public TextView locationTitle;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    /**
     * Replaced by a new instance on each setupViews call.
     */
    public WhiteAndBlackListPresenter requestManager = new WhiteAndBlackListPresenter();
    /**
     * First-page results. A 1006 reply replaces this list with training entries prepended. Sort,
     * region and location changes clear it in place before a new request.
     */
    public List<SearchInstitution> searchResults;
    /**
     * Training entries from the 518 reply or from the 1006 reply's training data; requestList
     * sends this list with every search.
     */
    public List<SearchInstitution> trainingList = new ArrayList<>();
    public SearchInstitutionResponse searchResponse;
    public SearchInstitutionResponse recommendResponse;
    public List<SearchInstitution> recommendList = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();
    public List<BannerResponse.Banner> bannerList;
    public BannerResponse bannerResponse;
    /**
     * Page number sent by requestList. It is reset to 1 before every fresh search, and the
     * load-more check counts 20 items per page.
     */
    public int page = 1;
    public String distanceSort = "distance";
    public String scoreSort = "score";
    public String commentSort = "comment";
    public String ascOrder = "asc";//升序
    public String descOrder = "desc";//降序
    /**
     * Holds one of the three sort keys above; getSortOrder maps it to asc or desc, and requestList
     * sends both the key and the order.
     */
    public String currentSort = distanceSort;
    /**
     * Stays empty until initLocationCode reads the saved codes.
     */
    public String cityCode = "";
    public String countyCode = "";
    public String keyword = "";
    public InstitutionAdapter adapter;
    /**
     * If set when a 1006 search comes back empty, RiskInquireActivity opens with the keyword. A
     * non-empty result or a 1006 error clears it, and so does onResume after reloading the
     * unfiltered list.
     */
    public boolean jumpToInquire = false;
    public LinearLayout emptyLayout;
    /**
     * Passed with each search. It is set true before sort-tab searches and before the 518 request,
     * and no instance method here sets it back to false.
     */
    public boolean reloadFlag = false;
    /**
     * One-shot trigger for reloading the list and banners on the next onResume, which clears it
     * after use.
     */
    public boolean refreshOnResume = false;

    /**
     * These static accessors and setters reach the fields of a given fragment; each setter returns
     * the value it stored.
     */
    public static String getKeyword(MainFragment fragment) {
        return fragment.keyword;
    }

    public static List getSearchResults(MainFragment fragment) {
        return fragment.searchResults;
    }

    public static InstitutionAdapter getAdapter(MainFragment fragment) {
        return fragment.adapter;
    }

    public static List getRecommendList(MainFragment fragment) {
        return fragment.recommendList;
    }

    public static String getCityCode(MainFragment fragment) {
        return fragment.cityCode;
    }

    public static String getCountyCode(MainFragment fragment) {
        return fragment.countyCode;
    }

    public static List getBannerList(MainFragment fragment) {
        return fragment.bannerList;
    }

    public static List getBannerUrls(MainFragment fragment) {
        return fragment.bannerUrls;
    }

    public static WhiteAndBlackListPresenter getRequestManager(MainFragment fragment) {
        return fragment.requestManager;
    }

    public static List getTrainingList(MainFragment fragment) {
        return fragment.trainingList;
    }

    public static String setKeyword(MainFragment fragment, String keyword) {
        fragment.keyword = keyword;
        return keyword;
    }

    public static boolean setJumpToInquire(MainFragment fragment, boolean jumpToInquire) {
        fragment.jumpToInquire = jumpToInquire;
        return jumpToInquire;
    }

    public static boolean setReloadFlag(MainFragment fragment, boolean reloadFlag) {
        fragment.reloadFlag = reloadFlag;
        return reloadFlag;
    }

    public static int setPage(MainFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    /**
     * Lets callers that hold a fragment reach the private requestList with an explicit request
     * code.
     */
    public static void requestList(MainFragment fragment, String cityCode, String countyCode, String keyword, int what) {
        fragment.requestList(cityCode, countyCode, keyword, what);
    }

    /**
     * A non-empty saved county code is used as is, and a non-empty saved city code is taken in
     * either branch; with no county code the county is emptied. Example: saved city set and county
     * empty gives cityCode = the city code and countyCode = "".
     */
    private void initLocationCode(){
        String savedCityCode = PrefsStore.getString(getActivity(), "KEY_CURRENT_CITY_CODE", "");
        String savedCountyCode = PrefsStore.getString(getActivity(), "KEY_CURRENT_COUNTY_CODE", "");
        if(!TextUtils.isEmpty(savedCountyCode)) {
            countyCode = savedCountyCode;
            if(!TextUtils.isEmpty(savedCityCode)) {
                cityCode = savedCityCode;
            }
            else cityCode = "";
        }
        else {
            countyCode = "";
            if(!TextUtils.isEmpty(savedCityCode)) {
                cityCode = savedCityCode;
            }
            else cityCode = savedCityCode;
        }
    }

    /**
     * Runs on every onCreateView. The adapter is created, and the search watcher added, only while
     * the adapter is null. Because rootView and its EditText are reused, this check keeps the
     * watcher from being added twice.
     */
    private void setupViews() {
        requestManager = new WhiteAndBlackListPresenter();
        updateSortTitles();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        if (adapter == null) {
            adapter = new InstitutionAdapter(getContext());
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        }
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
        // Load more stays off until a 1006 reply reports more than 20 results.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setDragRate(0.0F);

        searchEditText.setOnEditorActionListener(new EditorActionListener(this));

        // Starts the location lookup. onLocationReceived runs a reset search once a city is known,
        // and onDestroyView removes this listener.
        LocationManager.init();
        LocationManager.getInstance().addListener(this);
        LocationManager.getInstance().start(getActivity().getApplicationContext());
        Logger.log(TAG, "networkState="+AccountManager.getInstance().getNetworkState());

        adapter.setOnItemClickListener(new ItemClickListener(this));


        // Codes and title are read before the first requestList, which only runs after the 532 and
        // 518 replies.
        initLocationCode();
        updateLocationTitle();

        // 532 and 510 are the request codes that onSuccess switches on. Banners are fetched only
        // while no banner reply is stored, and that reply survives view recreation.
        requestManager.requestRecommendList(1, 20, 532, getRequestTag());
        if (bannerResponse == null) {
            requestManager.requestBanners(1, 510, getRequestTag());
        }
    }

    /**
     * Hides the soft keyboard using the window token of the activity's focused view.
     */
    public void hideKeyboard(Context activity, Activity aty) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(aty.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The title shows the saved county name first, then the saved city name, then the account's
     * city name.
     */
    private void updateLocationTitle(){
        String savedCity = PrefsStore.getString(getActivity(), "KEY_CURRENT_CITY_NAME", "");
        String dis = PrefsStore.getString(getActivity(), "KEY_CURRENT_COUNTY_NAME", "");
        if(!TextUtils.isEmpty(dis)){
            locationTitle.setText(dis);
        }else if(!TextUtils.isEmpty(savedCity)){
            locationTitle.setText(savedCity);
        }else{
            locationTitle.setText(AccountManager.getInstance().getCityName());
        }
    }

    public String getCurrentSort() {
        return currentSort;
    }

    /**
     * Distance sorts ascending and every other key sorts descending; for example "score" gives
     * "desc".
     */
    private String getSortOrder(String sort) {
        if (sort.equals(distanceSort)) {
            return ascOrder;
        } else {
            return descOrder;
        }
    }

    public void setCurrentSort(String currentSort) {
        this.currentSort = currentSort;
    }

    /**
     * Resets all three titles to the default color and hides their arrows, then highlights the one
     * whose id equals currentSortViewId. If none matches, all three stay plain.
     */
    private void updateSortTitles() {
        positionTitle.setTextColor(getResources().getColor(R.color.c101A30));
        scoreTitle.setTextColor(getResources().getColor(R.color.c101A30));
        commentTitle.setTextColor(getResources().getColor(R.color.c101A30));
        positionUpImg.setVisibility(View.GONE);
        scoreUpImg.setVisibility(View.GONE);
        commentUpImg.setVisibility(View.GONE);
        if (currentSortViewId == positionTitle.getId()) {
            positionTitle.setTextColor(getResources().getColor(R.color.color_206FFF));
            positionUpImg.setVisibility(View.VISIBLE);
        } else if (currentSortViewId == scoreTitle.getId()) {
            scoreTitle.setTextColor(getResources().getColor(R.color.color_206FFF));
            scoreUpImg.setVisibility(View.VISIBLE);
        } else if (currentSortViewId == commentTitle.getId()) {
            commentTitle.setTextColor(getResources().getColor(R.color.color_206FFF));
            commentUpImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("===onActivityResult", "requestCode"+requestCode+"--resultCode"+resultCode);
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            // 114 is the request code onClick uses when starting RegionSelectionActivity. A new
            // region drops the old results and resets the sort to distance before searching. The
            // sort must be set before requestList runs, because requestList reads it.
            case 114:
                //设置城市，根据结果重新刷新机构列表
                initLocationCode();
                updateLocationTitle();
                page = 1;
                if (null != searchResults) {
                    searchResults.clear();
                }
                setCurrentSort(distanceSort);
                currentSortViewId = R.id.position_title;
                updateSortTitles();
                keyword = searchEditText.getText().toString().trim();
                requestList(cityCode, countyCode, keyword, 1006);
                break;
        }
    }

    @OnClick({R.id.location_layout, R.id.position_btn, R.id.score_btn, R.id.comment_btn, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_btn: // the click comes from location_btn (see the _ViewBinding)
                // The chosen region comes back in onActivityResult under code 114.
                Intent toSearchInstitution = new Intent(getActivity(), RegionSelectionActivity.class);
                startActivityForResult(toSearchInstitution, 114);
                break;
            case R.id.position_btn:
                currentSortViewId = R.id.position_title;
                updateSortTitles();
                // Tapping the tab that is already active only re-highlights it. A new sort starts
                // again from page 1 with the current search text.
                if (!getCurrentSort().equals(distanceSort)) {
                    page = 1;
                    if (null != searchResults) {
                        searchResults.clear();
                    }
                    setCurrentSort(distanceSort);
                    keyword = searchEditText.getText().toString().trim();
                    reloadFlag = true;
                    requestList(cityCode, countyCode, keyword, 1006);
                }
                break;
            case R.id.score_btn:
                currentSortViewId = R.id.score_title;
                updateSortTitles();
                if (!getCurrentSort().equals(scoreSort)) {
                    page = 1;
                    if (null != searchResults) {
                        searchResults.clear();
                    }
                    setCurrentSort(scoreSort);
                    keyword = searchEditText.getText().toString().trim();
                    reloadFlag = true;
                    requestList(cityCode, countyCode, keyword, 1006);
                }
                break;
            case R.id.comment_btn:
                currentSortViewId = R.id.comment_title;
                updateSortTitles();
                if (!getCurrentSort().equals(commentSort)) {
                    page = 1;
                    if (null != searchResults) {
                        searchResults.clear();
                    }
                    setCurrentSort(commentSort);
                    keyword = searchEditText.getText().toString().trim();
                    reloadFlag = true;
                    requestList(cityCode, countyCode, keyword, 1006);
                }
                break;
            // Clears the box and the stored keyword; no search is requested here.
            case R.id.iv_delete:
                searchEditText.setText("");
                keyword = "";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. ButterKnife binds it again and setupViews reruns
        // on each call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
        }
        ButterKnife.bind(MainFragment.this, rootView);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location callbacks into a fragment whose views are gone.
        if (LocationManager.getInstance() != null) {
            LocationManager.getInstance().removeListener(this);
        }
        if (null != rootView) {
            // An Android view can have only one parent, so the cached rootView is detached here to
            // let the next onCreateView return it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        // Replies to requests with another tag are ignored.
        if (!isOwnRequest(response.getTag())) {
            return;
        }
        if (response.getRequestCode() == 518) {
            recommendResponse = (SearchInstitutionResponse) response.getData();
            if (recommendResponse != null && recommendResponse.getData() != null) {
                trainingList = recommendResponse.getData().getList();
                // Only a training reply that comes before any search response starts the first
                // distance search; after that, training replies just update trainingList.
                if (searchResponse == null) {
                    showLoading();
                    page = 1;
                    setCurrentSort(distanceSort);
                    requestList(cityCode, countyCode, keyword, 1006);
                }
            }
        } else if (response.getRequestCode() == 1006) {
            hideLoading();
            searchResponse = (SearchInstitutionResponse) response.getData();
            smartRefreshLayout.finishRefresh();
            if (null != searchResponse && searchResponse.getData() != null) {
                // The page size is 20, so load more is offered only when the total exceeds one
                // page. For example, 45 enables it and 20 does not.
                if (searchResponse.getData().getTotalCount() > 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                searchResults = searchResponse.getData().getList();
                if (searchResults != null && searchResults.size() > 0) {
                    // Training entries are placed in front of the results, and only when the
                    // results are not empty.
                    trainingList = searchResponse.getData().getTrainingData();
                    if (trainingList != null) {
                        searchResults.addAll(0, trainingList);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(searchResults);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    jumpToInquire = false;
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // An empty search with jumpToInquire set hands the keyword to
                    // RiskInquireActivity. The flag stays set so onResume can reset the search.
                    if (jumpToInquire) {
                        Intent intent = new Intent(getActivity(), RiskInquireActivity.class);
                        intent.putExtra("search_content", keyword);
                        getActivity().startActivity(intent);
                    }
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (jumpToInquire) {
                    Intent intent = new Intent(getActivity(), RiskInquireActivity.class);
                    intent.putExtra("search_content", keyword);
                    getActivity().startActivity(intent);
                }
            }
        } else if (response.getRequestCode() == 1007) {
            //加载更多机构数据
            searchResponse = (SearchInstitutionResponse) response.getData();
            smartRefreshLayout.finishLoadMore();
            if (null != searchResponse && searchResponse.getData() != null) {
                // Compares the total against the page × 20 items loaded so far. With 45 in total,
                // page 2 gives 45 > 40 and keeps load more on, while page 3 gives 45 > 60 and
                // turns it off.
                if (searchResponse.getData().getTotalCount() > page * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<SearchInstitution> madapter = searchResponse.getData().getList();
                // An empty page leaves the list unchanged.
                if (madapter != null && madapter.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.appendData(madapter);
                }
            }
        } else if (response.getRequestCode() == 510) {
            bannerResponse = (BannerResponse) response.getData();
            if (null != bannerResponse) {
                smartRefreshLayout.finishRefresh();
                bannerList = bannerResponse.getData();
                if (bannerList != null && bannerList.size() > 0) {
                    // URLs are appended without clearing bannerUrls first; onResume clears it
                    // before asking again.
                    for (BannerResponse.Banner banner : bannerList) {
                        bannerUrls.add(banner.getUrl());
                    }
                    // The images rotate every 3000 ms.
                    mainBanner.setImages(bannerUrls).setImageLoader(new BannerImageLoader()).setDelayTime(3000).start();
                    mainBanner.setOnBannerListener(new BannerClickListener(this));
                } else {
                    mainBanner.setVisibility(View.GONE);
                }
            }
        } else if (response.getRequestCode() == 532) {
            SearchInstitutionResponse searchInstitutionResponse = (SearchInstitutionResponse) response.getData();
            // Only a non-empty list replaces recommendList, so an empty reply keeps the previous
            // one.
            if (null != searchInstitutionResponse && null != searchInstitutionResponse.getData() && null != searchInstitutionResponse.getData().getList() && searchInstitutionResponse.getData().getList().size() > 0) {
                recommendList = searchInstitutionResponse.getData().getList();
            }
            // The training list is requested only while no 518 reply has been stored.
            if (recommendResponse == null) {
                reloadFlag = true;
                requestManager.loadTrainingList(AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(), 518, getRequestTag());
            }
        }
    }

    /**
     * Null or empty codes and keyword are sent as empty strings. The order comes from the current
     * sort, the page size is 20, and both page and page − 1 are passed. For example, sort "score"
     * on page 1 sends "desc", 1 and 0.
     */
    private void requestList(String cityCode, String countyCode, String keyword, int what) {
        requestManager.searchInstitutions(TextUtils.isEmpty(cityCode) ? "" : cityCode, TextUtils.isEmpty(countyCode) ? "" : countyCode,
                AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(), TextUtils.isEmpty(keyword) ?
                        "" : keyword, getSortOrder(getCurrentSort()), page, 20,
                "", getCurrentSort(), what, getRequestTag(), trainingList, reloadFlag, recommendList, page - 1);
    }

    @Override
    public void onError(ResponseEvent response) {
        if (!isOwnRequest(response.getTag())) {
            return;
        }
        // A failed training request still starts the first distance search, so the list does not
        // depend on that request.
        if (response.getRequestCode() == 518) {
            super.onError(response);
            showLoading();
            page = 1;
            setCurrentSort(distanceSort);
            requestList(cityCode, countyCode, keyword, 1006);
        } else if (response.getRequestCode() == 1006) {
            hideLoading();
            smartRefreshLayout.finishRefresh(false);
            super.onError(response);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            jumpToInquire = false;
        } else if (response.getRequestCode() == 1007) {
            hideLoading();
            smartRefreshLayout.finishLoadMore(false);
            super.onError(response);
        } else if (response.getRequestCode() == 510) {
            smartRefreshLayout.finishRefresh(false);
            super.onError(response);
        } else if (response.getRequestCode() == 532) {
            super.onError(response);
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        if (!isOwnRequest(response.getTag())) {
            return;
        }
        if (response.getRequestCode() == 518) {
            showLoading();
            page = 1;
            setCurrentSort(distanceSort);
            requestList(cityCode, countyCode, keyword, 1006);
        } else if (response.getRequestCode() == 1006) {
            hideLoading();
            smartRefreshLayout.finishRefresh(false);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            jumpToInquire = false;
            // Error code 801 shows a fixed toast instead of the base class handling.
            if (response.getErrorCode() == 801) {
                ToastUtils.show("暂未获取到数据");
            } else {
                super.onFailure(response);
            }
        } else if (response.getRequestCode() == 1007) {
            hideLoading();
            smartRefreshLayout.finishLoadMore(false);
            super.onFailure(response);
        } else if (response.getRequestCode() == 510) {
            smartRefreshLayout.finishRefresh(false);
            super.onFailure(response);
        } else if (response.getRequestCode() == 532) {
            if (recommendResponse == null) {
                reloadFlag = true;
                requestManager.loadTrainingList(AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(), 518, getRequestTag());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While the page is visible and no search has arrived, the region codes and title are
        // refreshed from preferences.
        if (isPageVisible() && null == searchResponse) {
            initLocationCode();
            updateLocationTitle();

        }
    }

    @OnClick({R.id.main_information_rl, R.id.main_white_list_rl, R.id.main_safery_duty_risk, R.id.main_inquire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_information_rl:
                getActivity().startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
            case R.id.main_white_list_rl:
                getActivity().startActivity(new Intent(getActivity(), BlackAndWhiteListActivity.class));
                break;
            case R.id.main_safery_duty_risk:
                Intent intent = new Intent(getActivity(), HelpImageListActivity.class);
                // Opens the help image list with the title extra set to "insurance".
                intent.putExtra("KEY_TITLE", "insurance");
                startActivity(intent);
                break;
            case R.id.main_inquire:
                getActivity().startActivity(new Intent(getActivity(), RiskInquireActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes and title are reread from preferences on every resume.
        initLocationCode();
        updateLocationTitle();
        if (refreshOnResume) {
            refreshOnResume = false;
            if (null != searchResults && searchResults.size() > 0) {
                searchResults.clear();
            }
            page = 1;
            requestList(cityCode, countyCode, keyword, 1006);
            // When a banner list exists, both lists are cleared before the new request, because
            // the 510 handler appends to bannerUrls.
            if (bannerList != null && bannerUrls != null) {
                bannerList.clear();
                bannerUrls.clear();
            }
            requestManager.requestBanners(1, 510, getRequestTag());
        }
        // After an empty search opened RiskInquireActivity, returning here drops the keyword and
        // reloads the unfiltered list.
        if (jumpToInquire) {
            keyword = "";
            searchEditText.setText("");
            requestList(cityCode, countyCode, keyword, 1006);
            jumpToInquire = false;
        }
    }

    @Override
    public void onLocationReceived(BDLocation location){
        // Only a fix with a city name counts. The listener is removed and the manager stopped and
        // released, so this runs once per started lookup. The codes and title still come from
        // saved preferences, not from the fix, and the search restarts from page 1 sorted by
        // distance.
        if(location != null && !TextUtils.isEmpty(location.getCity())){
            Logger.log(TAG, "---------------"+location.getCity());
            LocationManager.getInstance().removeListener(this);
            LocationManager.getInstance().stop();
            LocationManager.release();
            initLocationCode();
            updateLocationTitle();
            page = 1;
            if (null != searchResults) {
                searchResults.clear();
            }
            setCurrentSort(distanceSort);
            currentSortViewId = R.id.position_title;
            updateSortTitles();
            keyword = searchEditText.getText().toString().trim();
            requestList(cityCode, countyCode, keyword, 1006);
        }
    }
}
