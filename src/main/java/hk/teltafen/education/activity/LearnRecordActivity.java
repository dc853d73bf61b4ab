/*
 * Shows the user's learning records as a paged, pull-to-refresh list grouped under date headers.
 * initView requests the first page with code 1120, wires refresh to reload page 1 and wires
 * load-more to request the next page with code 1121. Replies arrive in onSuccess, onFailure and
 * onError, which ignore events not tagged for this screen and branch on those two codes. Each
 * reply's records pass through toBeans, which turns them into header and item rows that replace
 * the adapter contents on a first-page reply and are appended on a next-page reply. Both paths
 * share the page counter, which is stepped back when a next-page request fails.
 */
package hk.teltafen.education.activity;

import adapter.LearnRecordAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiClient;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.LearnRecordBean;
import hk.teltafen.education.http.bean.LearnRecordInfo;
import hk.teltafen.education.http.bean.LearnRecordResponse;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.DateUtils;

public class LearnRecordActivity extends BaseTitleActivity {

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public ApiClient recordRequest;
    public LearnRecordAdapter recordAdapter;

    //default 1
    public int page = 1;
    /**
     * Records asked for per page; the next-page reply also uses it to decide whether more remain.
     * The page counter above is 1-based: refresh resets it, load-more raises it before requesting,
     * and a failed next-page request lowers it again.
     */
    public int pageSize = 10;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    /**
     * Holds one header row for each new date found by toBeans. Only its last entry is read, to get
     * the background type of the newest header. It is cleared on a successful first-page reply.
     */
    public List<LearnRecordBean> learnRecordBeanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_record_activity);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.learn_record_HK));
        initView();
    }

    /**
     * Switches between the empty-state layout and the list, so exactly one of the two is visible
     * after each call.
     */
    private void setEmpty(boolean empty) {
        if (empty) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        recordRequest = new ApiClient();
        recordAdapter = new LearnRecordAdapter(this);
        // Request codes handed to the client and matched as the literals 1120 and 1121 in the
        // reply callbacks. The first-page code replaces the list and the next-page code appends to
        // it.
        int GET_COURSE_LIST_FIRST_PAGE_API = 1120;
        int GET_COURSE_LIST_NEXT_PAGE_API = 1121;
        recordRequest.requestLearnRecords(page, pageSize, GET_COURSE_LIST_FIRST_PAGE_API, getRequestTag());
        smartRefreshLayout.setOnRefreshListener(((OnRefreshListener) refreshLayout -> {
            page = 1;
            recordRequest.requestLearnRecords(page, pageSize, GET_COURSE_LIST_FIRST_PAGE_API, getRequestTag());
        }));
        smartRefreshLayout.setOnLoadMoreListener(((OnLoadMoreListener) refreshLayout -> {
            // The counter is raised before the request so the call asks for the following page;
            // the failure and error handlers undo this.
            ++page;
            recordRequest.requestLearnRecords(page, pageSize, GET_COURSE_LIST_NEXT_PAGE_API, getRequestTag());
        }));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recordAdapter);

        // Tapping a row opens the video player for that row's course id.
        recordAdapter.setOnItemClickListener(item -> {
            PlayVideoActivity.start(LearnRecordActivity.this, item.getCourseId(), false);
        });
    }

    @Override
    public void onFailure(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) {
            return;
        }

        // A failed first-page load ends the refresh animation and shows the empty layout, hiding
        // any rows that were shown before.
        if (res.getRequestCode() == 1120) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onFailure(res);
            setEmpty(true);
        } else if (res.getRequestCode() == 1121) {
            // Steps the page back so the failed page is asked for again on the next load-more.
            --page;
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onFailure(res);
        }
    }

    @Override
    public void onSuccess(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) {
            return;
        }

        if (res.getRequestCode() == 1120) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            LearnRecordResponse learnRecordResponse = (LearnRecordResponse) res.getData();
            // A reply counts as non-empty only when its total is above zero; otherwise the empty
            // layout shows and load-more is turned off.
            if (learnRecordResponse != null && learnRecordResponse.getData().getTotalX() > 0) {
                setEmpty(false);
                // Load-more stays on only when the server reports more than one page.
                if (learnRecordResponse.getData().getPages() <= 1) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // Both lists are cleared before toBeans runs, because toBeans checks the adapter's
                // current rows for dates that already have a header and reads the last bgType from
                // learnRecordBeanList. Left filled, a refresh would skip headers for dates already
                // shown and keep numbering from the old rows.
                learnRecordBeanList.clear();
                recordAdapter.clearData();
                List<LearnRecordInfo> learnRecordInfoList = learnRecordResponse.getData().getRecords();
                recordAdapter.setData(toBeans(learnRecordInfoList));
                recordAdapter.notifyDataSetChanged();
            } else {
                setEmpty(true);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (res.getRequestCode() == 1121) {
            smartRefreshLayout.finishLoadMore();
            hideLoading();
            LearnRecordResponse learnRecordResponse = (LearnRecordResponse) res.getData();
            if (learnRecordResponse != null && learnRecordResponse.getData() != null) {
                // More may follow while the total exceeds pageSize * page. With 10 per page on
                // page 3, a total of 35 keeps load-more on and 30 turns it off.
                if (learnRecordResponse.getData().getTotalX() > pageSize * page) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // Rows are appended. toBeans sees the rows already in the adapter, so a record
                // whose date already has a header gets no second header.
                recordAdapter.appendData(toBeans(learnRecordResponse.getData().getRecords()));
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Turns records into rows in order. Each record gives an item row (type 2, time as HH:mm),
     * preceded by a header row (type 1, date as yyyy-MM-dd) when neither the adapter nor the rows
     * built so far hold a header for that date. Header and item share a bgType that starts at 0
     * and rises by 1 for each new date. Example with an empty adapter and records dated A, A, B:
     * header A 0, item 0, item 0, header B 1, item 1, five rows in all.
     */
    public List<LearnRecordBean> toBeans(List<LearnRecordInfo> records) {
        List<LearnRecordBean> beans = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            LearnRecordInfo record = records.get(i);
            String updateTime = DateUtils.format(record.getUpdateTime(), "yyyy-MM-dd");
            String updateTimeIn24 = DateUtils.format(record.getUpdateTime(), "HH:mm");
            int bgType;
            if (containsDate(beans, updateTime)) {
                //数据中同一个时间段的记录已经生成台标数据，所以根据上一个时间取出台标类型返回
                bgType = learnRecordBeanList.get(learnRecordBeanList.size() - 1).getBgType();
                beans.add(new LearnRecordBean(2, updateTimeIn24, false, bgType, record));
            } else {
                if (learnRecordBeanList.size() <= 0) {
                    bgType = 0;
                    learnRecordBeanList.add(new LearnRecordBean(1, updateTime, true, bgType, record));
                } else {
                    bgType = learnRecordBeanList.get(learnRecordBeanList.size() - 1).getBgType() + 1;
                    learnRecordBeanList.add(new LearnRecordBean(1, updateTime, true, bgType, record));
                }
                beans.add(new LearnRecordBean(1, updateTime, true, bgType, record));
                beans.add(new LearnRecordBean(2, updateTimeIn24, false, bgType, record));
            }
        }
        return beans;
    }

    /**
     * Matches only header rows, comparing the formatted date string. Adapter rows are checked
     * first, then the batch being built.
     */
    private boolean containsDate(List<LearnRecordBean> beans, String updateTime) {
        List<LearnRecordBean> adapterBeans = recordAdapter.getData();
        if (adapterBeans != null && adapterBeans.size() > 0) {
            for (LearnRecordBean bean : adapterBeans) {
                if ((bean.getType() == 1) && updateTime.equals(bean.getUpdateTime())) {
                    return true;
                }
            }
        }
        for (LearnRecordBean bean : beans) {
            if ((bean.getType() == 1) && updateTime.equals(bean.getUpdateTime())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onError(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) {
            return;
        }

        int GET_COURSE_LIST_FIRST_PAGE_API = 1120;
        int GET_COURSE_LIST_NEXT_PAGE_API = 1121;
        // Same as onFailure, except that a first-page error leaves the current list and empty
        // layout as they are.
        if (res.getRequestCode() == GET_COURSE_LIST_FIRST_PAGE_API) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onError(res);
        } else if (res.getRequestCode() == GET_COURSE_LIST_NEXT_PAGE_API) {
            --page;
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onError(res);
        }
    }
}
