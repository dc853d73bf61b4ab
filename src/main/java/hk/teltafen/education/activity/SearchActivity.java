/*
 * Shows a search screen for institutions: a text box with back, clear and search buttons above a
 * pull-to-refresh result list, with an empty view when nothing is found. onCreate sets the layout,
 * finds the views, then builds the list and opens the keyboard. Searches go out through the
 * presenter tagged with this activity's request tag, and replies come back through onSuccess,
 * onFailure and onError, which drop events with other tags. Request code 921 replaces the list and
 * 922 appends a further page. Static accessors let outside code read or write the page, keyword,
 * adapter and views, and the load-more check reads the page field.
 */
package hk.teltafen.education.activity;

import listener.SearchEditorActionListener2;
import listener.SearchTextWatcher2;
import listener.RefreshLoadMoreListener;

import adapter.InstitutionListAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.InstitutionData;
import hk.teltafen.education.http.bean.WhiteAndBlackListResponse;
import hk.teltafen.education.widget.DividerLine;

import java.util.List;

import util.Logger;
import util.DistanceUtils;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;   //返回按钮
    public EditText searchInput;   //搜索输入框
    public ImageView clearButton;  //清除输入内容按钮
    public TextView searchButton;  //搜索按钮
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout resultLayout;
    public LinearLayout emptyLayout;
    public static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Sends the search call. It is created in onCreate, so it exists before any search can start.
     */
    public WhiteAndBlackListPresenter searchRequest;


    public InstitutionListAdapter adapter;

    public WhiteAndBlackListResponse response;

    /**
     * Records from the latest 921 response. Each such response replaces this list rather than
     * merging into it, and 922 pages never reach it.
     */
    public List<InstitutionData> institutions;

    public static List<InstitutionData> getInstitutions(SearchActivity activity) {
        return activity.institutions;
    }

    public static InstitutionListAdapter getAdapter(SearchActivity activity) {
        return activity.adapter;
    }

    /**
     * Current page, starting at 1. onSuccess compares the total against page * 20, which matches
     * the page size of 20 sent by requestSearch, so this field must hold the page just requested
     * before its reply arrives.
     */
    public int page = 1;

    public static int getPage(SearchActivity activity) {
        return activity.page;
    }

    /**
     * Writes the page field and returns the same value, so the call can be used inside an
     * expression.
     */
    public static int setPage(SearchActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Search keyword, empty at start and set back to empty by the clear button.
     */
    public String keyword = "";

    public static ImageView getClearButton(SearchActivity activity) {
        return activity.clearButton;
    }

    public static String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    public static String setKeyword(SearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static EditText getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    /**
     * Static entry point for outside code to switch between the result list and the empty view.
     */
    public static void updateResultVisibility(SearchActivity activity, boolean visible) {
        activity.setResultVisible(visible);
    }

    /**
     * Shows exactly one of the result layout and the empty layout, so callers only say whether
     * there are results.
     */
    private void setResultVisible(boolean visible) {
        if (visible) {
            resultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            resultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Needs the views that initView finds, so onCreate calls it second. Load more starts disabled
     * and is turned on only by a response whose total is above the rows covered by the current
     * page.
     */
    private void setupList() {
        DividerLine dividerL = new DividerLine(1);
        dividerL.setSize(2);
        dividerL.setColor(getResources().getColor(R.color.gray10));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerL);
        adapter = new InstitutionListAdapter(SearchActivity.this);
        recyclerView.setAdapter(adapter);
        // A single listener, given this activity, serves both pull to refresh and load more.
        RefreshLoadMoreListener l = new RefreshLoadMoreListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(l);
        //首先默认禁用加载更多，当加载出数据的时候，再根据实际情况判断
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        //显示键盘
        showKeyboard();
    }

    /**
     * Finds every view in the layout set by onCreate. It then sends the three buttons to onClick
     * and gives the input a text watcher and an editor action listener, both holding this
     * activity.
     */
    private void initView() {
        backButton = findViewById(R.id.activity_search_back);
        searchInput = findViewById(R.id.activite_search_input);
        searchButton = findViewById(R.id.activity_search_list_search);
        refreshLayout = findViewById(R.id.activity_search_list_refresh);
        recyclerView = findViewById(R.id.activity_select_children_recyview);

        resultLayout = findViewById(R.id.activite_search_list_result);
        emptyLayout = findViewById(R.id.activity_select_children_empty);

        clearButton = findViewById(R.id.activite_search_input_clear);

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
    }

    /**
     * Makes the input focusable and focused first, because the input method opens for the focused
     * view. It then asks both the window and the input method manager to show the keyboard.
     */
    private void showKeyboard() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
    }


    @Override
    public void onClick(View view) {
        // Back hides the keyboard and closes the screen. Clear empties both the box and the stored
        // keyword so the two stay in step. Search hides the keyboard, passes the input to
        // DistanceUtils.handleInput, then closes the screen.
        switch (view.getId()) {
            case R.id.activity_search_back:
                hideSoftInput(this, this);
                finish();
                break;
            case R.id.activite_search_input_clear:
                searchInput.setText("");
                keyword = "";
                break;
            case R.id.activity_search_list_search:
                hideSoftInput(this, this);
                DistanceUtils.handleInput(this, searchInput);
                finish();
                break;
            default:
                break;
        }
    }

    //隐藏键盘
    public void hideSoftInput(Context context, Activity activity) {
        // Hides the keyboard for the view that has focus in the given activity. HIDE_NOT_ALWAYS
        // keeps it open only if it was shown with the forced flag.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views, and setupList
        // uses the views that initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchRequest = new WhiteAndBlackListPresenter();
        initView();
        setupList();
    }

    //开始查询
    public static void startSearch(SearchActivity activity, int page, String keyword, int sortBy){
        // Static entry point that lets outside code start a search on this activity.
        activity.requestSearch(page, keyword, sortBy);
    }

    private void requestSearch(int page, String keyword, int sortBy) {
        // Shows the loading indicator, which each 921 and 922 handler hides again. It then asks
        // for 20 records of the given page, keyword and sort order, tagged so that only this
        // activity handles the reply.
        showLoading();
        searchRequest.requestWhiteAndBlackList("", "", page, 20, keyword, -1, "asc", sortBy, getRequestTag());
    }


    /**
     * 请求搜索返回数据
     * @param responseEvent 响应返回结果
     */
    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        // Drops events that carry another request tag.
        if (!isOwnRequest(responseEvent.getTag())) return;
        // 921 is a fresh search or refresh: it ends the refresh animation and replaces the shown
        // list.
        if (responseEvent.getRequestCode() == 921) {
            hideLoading();
            response = (WhiteAndBlackListResponse) responseEvent.getData();
            refreshLayout.finishRefresh();
            // A missing body or data section counts as no results and shows the empty view. The
            // load-more setting is left as it was.
            if (null == response || null == response.getData()){
                Logger.log(TAG, "WhiteAndBlackListResponse is null");
                setResultVisible(false);
                return;
            }
            // Example: on page 2 the threshold is 2 * 20 = 40. A total of 45 passes, while exactly
            // 40 or 39 does not.
            if (response.getData().getTotalX() > page * 20) {
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }
            // Empties the old list object before the field is pointed at the new records.
            if (null != institutions){
                institutions.clear();
            }
            institutions = response.getData().getRecords();
            // A null or empty record list shows the empty view. Otherwise the adapter gets the new
            // list and is reattached and refreshed.
            if (null != institutions && institutions.size() > 0){
                setResultVisible(true);
                adapter.setData(institutions);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else {
                setResultVisible(false);
            }
        } else if (responseEvent.getRequestCode() == 922) {
            // 922 is a further page: its records are appended to the adapter, and the institutions
            // field is left unchanged. A missing body only stops further load more.
            refreshLayout.finishLoadMore();
            hideLoading();
            WhiteAndBlackListResponse response = (WhiteAndBlackListResponse) responseEvent.getData();
            if (null == response || null == response.getData()){
                refreshLayout.setEnableLoadMore(false);
            } else {
                // Same rule as in the 921 branch, again using the page field.
                if (response.getData().getTotalX() > page * 20) {
                    refreshLayout.setEnableLoadMore(true);
                }else {
                    refreshLayout.setEnableLoadMore(false);
                }
                List<InstitutionData> data = response.getData().getRecords();
                adapter.appendData(data);
            }
        }
    }

    /**
     * 请求搜索返回数据
     * 失败
     * @param responseEvent 响应失败结果
     */
    @Override
    public void onFailure(ResponseEvent responseEvent) {
        // A failed fresh search marks the refresh as unsuccessful, lets the base class handle the
        // failure and shows the empty view. A failed extra page only ends load more, so the rows
        // already shown remain.
        if (!isOwnRequest(responseEvent.getTag())) return;
        if (responseEvent.getRequestCode() == 921) {
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onFailure(responseEvent);
            setResultVisible(false);
        } else if(responseEvent.getRequestCode() == 922) {
            hideLoading();
            refreshLayout.finishLoadMore(false);
            super.onFailure(responseEvent);
        }

    }

    /**
     * 请求搜索返回数据
     * 结束
     * @param responseEvent 响应结束结果
     */
    @Override
    public void onError(ResponseEvent responseEvent) {
        // Same handling as onFailure for the two request codes, but the event goes to the base
        // onError.
        if (!isOwnRequest(responseEvent.getTag())) return;
        if (responseEvent.getRequestCode() == 921) {
            hideLoading();
            refreshLayout.finishRefresh(false);
            super.onError(responseEvent);
            setResultVisible(false);
        } else if(responseEvent.getRequestCode() == 922) {
            hideLoading();
            refreshLayout.finishLoadMore(false);
            super.onError(responseEvent);
        }

    }
}
