/*
 * Lists institutions from a white-and-black-list query and lets the user search it or open the
 * report form. initView sets up the list and refresh layout, then sends the first query with
 * request code 921. If the intent carries search text, that query runs as a search (pageNo -1,
 * loading shown); otherwise it runs as the plain listing (pageNo 1). onSuccess reads pageNo to
 * pick the header layout through showState. A reply with code 922 appends a page and checks again
 * whether more remain. pageNo and the adapter's rows are the state shared between a request and
 * its reply.
 */
package hk.teltafen.education.activity;

import listener.SearchTextWatcher;
import listener.SearchEditorActionListener;
import listener.RefreshListener2;

import adapter.InstitutionListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.InstitutionData;
import hk.teltafen.education.http.bean.WhiteAndBlackListResponse;
import hk.teltafen.education.widget.DividerLine;

import java.util.ArrayList;
import java.util.List;

public class RiskInquireActivity extends BaseActivity{

    @BindView(R.id.search_et)
    public EditText searchEditText;

    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    @BindView(R.id.ll_normal)
    public LinearLayout llNormalView;

    @BindView(R.id.ll_empty)
    public LinearLayout llEmptyView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.appbarlayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.iv_detail_status)
    public ImageView ivInquire;

    /**
     * Holds the rows shown; a 921 reply replaces them and a 922 reply extends them.
     */
    public InstitutionListAdapter adapter;

    public WhiteAndBlackListPresenter searchPresenter;

    /**
     * Sent as the query text; filled from the intent and cleared by the delete icon.
     */
    public String searchContent = "";
    /**
     * Records of the latest 921 reply; pages loaded later go straight into the adapter and leave
     * this field unchanged.
     */
    public List<InstitutionData> institutions;
    /**
     * -1 marks a query started from intent search text and 1 the plain listing; onSuccess uses it
     * to choose the header layout, and a null-data reply resets it to 1.
     */
    public int pageNo = -1;
    /**
     * Serves both as the page size sent with each query and as the threshold for enabling
     * load-more after a 921 reply.
     */
    public static final int pageSize = 20;
    /**
     * Both filters are sent unchanged as the first two query arguments; this class never sets them
     * to other values.
     */
    public String filterStart = "";
    public String filterEnd = "";
    public static final String ORDER = "desc";

    public static final String EXTRA_SEARCH_CONTENT = "search_content";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_risk_inquire);

        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);

        initView();
    }

    public void initView(){
        searchPresenter = new WhiteAndBlackListPresenter();

        // Both listeners receive the activity itself, and they are attached before the intent text
        // is written into the box, so that setText also passes through the watcher.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        //风险查询列表
        adapter = new InstitutionListAdapter(this);
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setColor(getResources().getColor(R.color.colorF3F3F3));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a 921 reply reports more than pageSize records.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new RefreshListener2(this));
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setDragRate(0.0f);
        searchContent = getIntent().getStringExtra(EXTRA_SEARCH_CONTENT);
        // Intent search text is echoed into the box and queried with pageNo -1 and a loading
        // indicator; without it the plain listing is requested with pageNo 1 and no indicator, so
        // onSuccess takes different header branches for the two.
        if (!TextUtils.isEmpty(searchContent)){ //替换输入框的值
            pageNo = -1;
            searchEditText.setText(searchContent);
            //查询请求
            showLoading();
            searchPresenter.requestWhiteAndBlackList(filterStart, filterEnd, 1, pageSize, searchContent, pageNo, ORDER, 921, getRequestTag());

        }else{
            pageNo = 1;
            searchPresenter.requestWhiteAndBlackList(filterStart, filterEnd, 1, pageSize, searchContent, pageNo, ORDER, 921, getRequestTag());
        }
    }

    //隐藏键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, so the keyboard is hidden for whichever window
        // currently holds focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.iv_back,R.id.iv_delete,R.id.tv_report_register_x,R.id.tv_report_branch_x,R.id.tv_report_edu_provider_x})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clears the query and restores the normal header but sends no new request, so the
                // list keeps the last results.
                searchEditText.setText("");
                searchContent = "";
                showState(1);
                break;
            // All three report entries open the same form, with no extras.
            case R.id.tv_report_register_x: //登记机构
            case R.id.tv_report_branch_x: //分支机构
            case R.id.tv_report_edu_provider_x: //提供教育服务人员
                openReportActivity();
                break;
        }
    }

    private void openReportActivity() {
        Intent intent = new Intent(this,ReportActivity.class);
        startActivity(intent);
    }

    /**
     * 1 and 4 give the same result (normal header and list); 2 hides the normal header but keeps
     * the list; any other value, such as 3, shows only the empty view.
     */
    public void showState(int state) {
        if (state == 1){ //正常查询
            llNormalView.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }else if (state == 2){
            llNormalView.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }else if (state == 4){
            llNormalView.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }else{ //查询无果
            llNormalView.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // 921 is the first or search query and is closed on the refresh indicator; 922 is a
        // load-more page and is closed on the load-more indicator. Passing false marks the attempt
        // as failed. Other codes are ignored without calling super.
        if (event.getRequestCode() == 921){
            hideLoading();
            smartRefreshLayout.finishRefresh(false);
            super.onFailure(event);
        }else if (event.getRequestCode() == 922){
            hideLoading();
            smartRefreshLayout.finishLoadMore(false);
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Mirrors onFailure for the same two codes.
        if (event.getRequestCode() == 921){
            hideLoading();
            smartRefreshLayout.finishRefresh(false);
            super.onError(event);
        }else if (event.getRequestCode() == 922){
            hideLoading();
            smartRefreshLayout.finishLoadMore(false);
            super.onError(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 921) { //查询
            hideLoading();
            WhiteAndBlackListResponse whiteAndBlackListResponse = (WhiteAndBlackListResponse) event.getData();
            smartRefreshLayout.finishRefresh();
            if (whiteAndBlackListResponse != null && whiteAndBlackListResponse.getData() != null){
                // With pageSize 20, a total of 35 enables load-more and a total of 12 disables it.
                if (whiteAndBlackListResponse.getData().getTotalX() > pageSize){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                institutions = whiteAndBlackListResponse.getData().getRecords();
                //有搜索结果
                if (institutions != null && institutions.size() > 0){
                    // pageNo 1 (plain listing) keeps the normal header; any other value, as with
                    // -1 from an intent search, sets the status icon and hides the header, so that
                    // search shows the list alone.
                    if (pageNo == 1){
                        showState(4);
                    }else{  //首次正常查询
                        ivInquire.setImageResource(R.drawable.ic_dj_tm_x);
                        showState(2);
                    }
                    adapter.setData(institutions);
                    adapter.notifyDataSetChanged();
                }else{ //搜索无果
                    ivInquire.setImageResource(R.drawable.ic_dfms_tm);
                    showState(4);
                    adapter.setData(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                }
            }else{ //后台没返回数据，重新搜索一次
                // Retries once as the plain listing. For example, an intent search with pageNo -1
                // gets null data, so pageNo becomes 1 and a new 921 request is sent; if that reply
                // is also null, pageNo is already 1 and nothing more is sent, so this cannot loop.
                if (pageNo != 1){
                    pageNo = 1;
                    searchPresenter.requestWhiteAndBlackList(filterStart, filterEnd, 1, pageSize, searchContent, pageNo, ORDER, 921, getRequestTag());
                }
                ivInquire.setImageResource(R.drawable.ic_dfms_tm);
                showState(4);
            }
        }else if (event.getRequestCode() == 922) { //加载更多
            // A load-more reply closes the load-more indicator, not the refresh one.
            smartRefreshLayout.finishLoadMore();
            hideLoading();
            WhiteAndBlackListResponse whiteAndBlackListResponse = (WhiteAndBlackListResponse) event.getData();
            if (whiteAndBlackListResponse != null && whiteAndBlackListResponse.getData() != null){
                // A local list, separate from the institutions field, which still holds the
                // records of the last 921 reply.
                List<InstitutionData> institutions = whiteAndBlackListResponse.getData().getRecords();
                if (institutions != null && institutions.size() > 0){
                    adapter.appendData(institutions); //累加数据
                }
                // Compares the total with adapter.getItemCount() after the append. For example, a
                // total of 45 with 40 rows held enables load-more, and the page that brings 45
                // disables it.
                if (whiteAndBlackListResponse.getData().getTotalX() > adapter.getItemCount()){ //加载更多
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }else{
                // With no data there is nothing to count against, so load-more is turned off.
                smartRefreshLayout.setEnableLoadMore(false);
            }

        }
    }
}
