/*
 * Shows a paged, sortable list of institutions, searched with the user's latitude and longitude
 * and optionally filtered by city and search text. The first time the page is visible it loads a
 * training list (request code 518), then runs a first-page search (1006) whose results are shown
 * with the training entries ahead of them; results under code 1007 are appended. Sort headers,
 * setCity and search all lead to requestList, which reads the shared page, sort, trainingList and
 * loading fields. Empty or failed searches show an empty-state layout and can pass the search text
 * on to RiskInquireActivity.
 */
package hk.teltafen.education.activity.fragment;

import adapter.InstitutionAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.LoadMoreListener;
import ui.ItemClickListener;
import ui.ProductFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import account.AccountManager;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.RiskInquireActivity;
import hk.teltafen.education.http.bean.SearchInstitution;
import hk.teltafen.education.http.bean.SearchInstitutionResponse;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

public class AnXingInstitutionFragment extends ProductFragment {
    public WhiteAndBlackListPresenter presenter = new WhiteAndBlackListPresenter();
    public SearchInstitutionResponse response;
    public List<SearchInstitution> institutions;
    public InstitutionAdapter adapter;
    /**
     * Id of the highlighted sort header; it starts on the distance header to match currentSort's
     * default of distanceSort.
     */
    public int selectedViewId = R.id.tv_position_title;
    public SearchInstitutionResponse initResponse;
    /**
     * Training entries shown ahead of search results; replaced by the 518 response and by each
     * first-page result's training data, and sent with every search request.
     */
    public List<SearchInstitution> trainingList = new ArrayList<>();
    public List<SearchInstitution> searchResults = new ArrayList<>();
    /**
     * Cleared on each first-page result and extended by each appended page, so it spans every
     * loaded page.
     */
    public List<SearchInstitution> bothHaveList = new ArrayList<>();
    /**
     * 1-based page number sent with each search; the 1007 branch compares totalCount with page *
     * 20, so it must count only pages actually loaded, which is why failed 1007 requests step it
     * back.
     */
    public int page = 1;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_position_title)
    public TextView positionTitle;
    @BindView(R.id.tv_score_title)
    public TextView scoreTitle;
    @BindView(R.id.tv_comment_title)
    public TextView commentTitle;
    @BindView(R.id.view_position_up)
    public View positionUpImg;
    @BindView(R.id.view_score_up)
    public View scoreUpImg;
    @BindView(R.id.view_comment_up)
    public View commentUpImg;
    public String distanceSort = "distance";
    public String scoreSort = "score";
    public String commentSort = "comment";
    public String ascOrder = "asc";
    public String descOrder = "desc";
    public String currentSort = distanceSort;
    public String cityCode = "";
    public String cityName = "";
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public InstitutionFragment institutionFragment;
    /**
     * When true, an empty or missing first-page result opens RiskInquireActivity; set only by
     * search() and cleared after a non-empty result or a 1006 failure or error.
     */
    public boolean jumpToRiskInquire = false;
    /**
     * Passed unchanged to searchInstitutions; search() sends false, while every other path that
     * starts a request sets it true.
     */
    public boolean loading = false;
    public String searchContent = "";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_an_xing_institution, container, false);
        ButterKnife.bind(this, view);
        // emptyLayout and emptyText carry no @BindView, so they are looked up by hand;
        // ButterKnife.bind must run before setupList because setupList uses the bound views.
        emptyLayout = view.findViewById(R.id.emptyLayout);
        emptyText = emptyLayout.findViewById(R.id.tv_empty);
        emptyText.setText("暂未搜索到相关机构");
        setupList();
        return view;
    }

    private void setupList() {
        updateSortHighlight();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; the layout serves load-more only, which the 1006 and 1007
        // handlers switch on or off from totalCount.
        smartRefreshLayout.setEnableRefresh(false);
        adapter = new InstitutionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initResponse stays null until a 518 success, so the training list loads on first
        // visibility and is requested again on later visibility changes after a failure or before
        // a reply arrives.
        if (isPageVisible() && initResponse == null) {
            loading = true;
            presenter.loadTrainingList(AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(), 518, getRequestTag());
        }
    }

    private void updateSortHighlight() {

        // Resets all three headers to the plain color and weight and hides their up markers, then
        // bolds and colors only the header matching selectedViewId; an id matching none leaves all
        // three plain.
        positionTitle.setTextColor(getResources().getColor(R.color.font333333));
        scoreTitle.setTextColor(getResources().getColor(R.color.font333333));
        commentTitle.setTextColor(getResources().getColor(R.color.font333333));

        positionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        commentTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        scoreTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        positionUpImg.setVisibility(View.GONE);
        scoreUpImg.setVisibility(View.GONE);
        commentUpImg.setVisibility(View.GONE);

        if (selectedViewId == positionTitle.getId()) {
            positionTitle.setTextColor(getResources().getColor(R.color.font2D9EFF));
            positionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (selectedViewId == scoreTitle.getId()) {
            scoreTitle.setTextColor(getResources().getColor(R.color.font2D9EFF));
            scoreTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (selectedViewId == commentTitle.getId()) {
            commentTitle.setTextColor(getResources().getColor(R.color.font2D9EFF));
            commentTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public String getCurrentSort() {
        return currentSort;
    }

    @OnClick({R.id.ll_position, R.id.ll_score, R.id.ll_comment})
    public void onClick(View view) {
        // Tapping the active sort's header only reapplies the highlight. A different sort clears
        // the current rows, resets to page 1, stores the new key and requests a fresh first page
        // (1006) with the saved city and search text.
        switch (view.getId()) {
            case R.id.ll_position:
                selectedViewId = R.id.tv_position_title;
                updateSortHighlight();
                if (!getCurrentSort().equals(distanceSort)) {
                    page = 1;
                    if (institutions != null) {
                        institutions.clear();
                    }
                    setSortKey(distanceSort);
                    loading = true;
                    requestList(cityCode, cityName, searchContent, 1006);
                }
                break;
            case R.id.ll_score:
                selectedViewId = R.id.tv_score_title;
                updateSortHighlight();
                if (!getCurrentSort().equals(scoreSort)) {
                    page = 1;
                    if (institutions != null) {
                        institutions.clear();
                    }
                    setSortKey(scoreSort);
                    loading = true;
                    requestList(cityCode, cityName, searchContent, 1006);
                }
                break;
            case R.id.ll_comment:
                selectedViewId = R.id.tv_comment_title;
                updateSortHighlight();
                if (!getCurrentSort().equals(commentSort)) {
                    page = 1;
                    if (institutions != null) {
                        institutions.clear();
                    }
                    setSortKey(commentSort);
                    loading = true;
                    requestList(cityCode, cityName, searchContent, 1006);
                }
                break;
        }

    }

    @Override
    public void onSuccess(ResponseEvent response) {
        if (!isResponseValid(response.getTag())) return;
        // The first search starts here only while no search response exists yet, so later 518
        // results only replace trainingList; if the 518 data is missing, no search starts from
        // here.
        if (response.getRequestCode() == 518) {
            this.initResponse = (SearchInstitutionResponse) response.getData();
            if (initResponse != null && initResponse.getData() != null) {
                trainingList = initResponse.getData().getList();
                if (this.response == null) {
                    page = 1;
                    setSortKey(distanceSort);
                    requestList(cityCode, cityName, searchContent, 1006);
                }
            }
        } else if (response.getRequestCode() == 1006) {
            this.response = (SearchInstitutionResponse) response.getData();
            smartRefreshLayout.finishRefresh();
            if (this.response != null && this.response.getData() != null) {
                bothHaveList.clear();
                // A first page holds 20 rows, so load-more is enabled only when more exist:
                // totalCount 35 enables it, 20 disables it.
                if (this.response.getData().getTotalCount() > 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                institutions = this.response.getData().getList();
                if (institutions != null && institutions.size() > 0) {
                    if (this.response.getData().getBothHaveData() != null && this.response.getData().getBothHaveData().size() > 0) {
                        bothHaveList.addAll(this.response.getData().getBothHaveData());
                    }
                    trainingList = this.response.getData().getTrainingData();
                    if (trainingList != null) {
                        // Training entries go in at index 0 so they appear first: 3 training
                        // entries and 20 results make a 23-row list.
                        institutions.addAll(0, trainingList);
                    }
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(institutions);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    jumpToRiskInquire = false;
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // With jumpToRiskInquire set, an empty search hands its text to
                    // RiskInquireActivity and asks the parent InstitutionFragment, if one is set,
                    // to clear its search focus.
                    if (jumpToRiskInquire) {
                        Intent intent = new Intent(getActivity(), RiskInquireActivity.class);
                        intent.putExtra("search_content", searchContent);
                        getActivity().startActivity(intent);
                        if (institutionFragment != null) {
                            institutionFragment.clearSearchFocus();
                        }
                    }
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (jumpToRiskInquire) {
                    Intent intent = new Intent(getActivity(), RiskInquireActivity.class);
                    intent.putExtra("search_content", searchContent);
                    getActivity().startActivity(intent);
                    if (institutionFragment != null) {
                        institutionFragment.clearSearchFocus();
                    }
                }
            }
        } else if (response.getRequestCode() == 1007) {
            this.response = (SearchInstitutionResponse) response.getData();
            smartRefreshLayout.finishLoadMore();
            if (this.response != null && this.response.getData() != null) {

                // With totalCount 45, page 2 gives 45 > 40 and keeps load-more on; page 3 gives 45
                // > 60, which is false, and turns it off.
                if (this.response.getData().getTotalCount() > page * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                if (this.response.getData().getBothHaveData() != null && this.response.getData().getBothHaveData().size() > 0) {
                    bothHaveList.addAll(this.response.getData().getBothHaveData());
                }
                // This local list shadows the field: appended rows go only to the adapter, and the
                // institutions field keeps the first page's list.
                List<SearchInstitution> institutions = this.response.getData().getList();
                if (institutions != null && institutions.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.appendData(institutions);
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        if (!isResponseValid(response.getTag())) return;
        // A failed training load still runs the first distance-sorted search, with whatever
        // trainingList already holds.
        if (response.getRequestCode() == 518) {
            loading = true;
            page = 1;
            setSortKey(distanceSort);
            requestList(cityCode, cityName, searchContent, 1006);
        } else if (response.getRequestCode() == 1006) {
            smartRefreshLayout.finishRefresh(false);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            jumpToRiskInquire = false;
            // Error code 801 shows a no-data toast in place of the base class's failure handling.
            if (response.getErrorCode() == 801) {
                ToastUtils.show("暂未获取到数据");
            } else {
                super.onFailure(response);
            }
        } else if (response.getRequestCode() == 1007) {
            // Steps page back so that it again counts only the pages loaded, as the 1007 success
            // check relies on.
            page--;
            smartRefreshLayout.finishLoadMore(false);
            super.onFailure(response);
        }
    }

    @Override
    public void onError(ResponseEvent response) {
        if (!isResponseValid(response.getTag())) return;
        // Unlike onFailure, an error on the training load goes only to the base handler and starts
        // no search.
        if (response.getRequestCode() == 518) {
            super.onError(response);
        } else if (response.getRequestCode() == 1006) {
            smartRefreshLayout.finishRefresh(false);
            super.onError(response);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            jumpToRiskInquire = false;
        } else if (response.getRequestCode() == 1007) {
            page--;
            smartRefreshLayout.finishLoadMore(false);
            super.onError(response);
        }
    }

    public void setSortKey(String sortKey) {
        currentSort = sortKey;
    }

    public void setInstitutionFragment(InstitutionFragment fragment) {
        this.institutionFragment = fragment;
    }

    /**
     * Stores the city for later searches and reloads the training list; the search reruns from the
     * 518 handler only if no search response exists yet.
     */
    public void setCity(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        loading = true;
        presenter.loadTrainingList(AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(), 518, getRequestTag());
    }

    /**
     * Null or empty city and search text are sent as "", the page size is fixed at 20, and the
     * order comes from sortOrderFor, so distance goes asc and score or comment goes desc.
     * requestKey selects the handler branch: 1006 replaces the list and 1007 appends to it. The
     * last argument is page - 1, which is 0 for the first page.
     */
    public void requestList(String cityCode, String cityName, String searchContent, int requestKey) {
        presenter.searchInstitutions(
                TextUtils.isEmpty(cityCode) ? "" : cityCode,
                TextUtils.isEmpty(cityName) ? "" : cityName,
                AccountManager.getInstance().getLatitude(),
                AccountManager.getInstance().getLongitude(),
                TextUtils.isEmpty(searchContent) ? "" : searchContent,
                sortOrderFor(getCurrentSort()),
                page,
                20,
                "",
                getCurrentSort(),
                requestKey,
                getRequestTag(),
                trainingList,
                loading,
                searchResults,
                (page - 1)
        );
    }

    /**
     * Starts a new first-page search with the given filters and keeps the current sort.
     */
    public void search(String cityCode, String cityName, String searchContent, boolean jumpToRiskInquire) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.jumpToRiskInquire = jumpToRiskInquire;
        loading = false;
        page = 1;
        this.searchContent = searchContent;
        requestList(cityCode, cityName, searchContent, 1006);
    }

    // Distance sorts ascending, every other key descending.
    private String sortOrderFor(String sort) {
        if (sort.equals(distanceSort)) {
            return ascOrder;
        } else {
            return descOrder;
        }
    }

}
