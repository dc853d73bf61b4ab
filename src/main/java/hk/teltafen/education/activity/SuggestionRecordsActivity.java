/*
 * Paged list of the user's past suggestions (type 6), with pull-to-refresh and load-more. onCreate
 * requests the first page with code 506. Later pages come back with code 508 and are appended to
 * records; a SuggestionRefreshListener drives them through the public static accessors for
 * pageNum, pageSize and the presenter. After each response, load-more is turned on or off by
 * comparing the server's total with the number of rows the current page count covers. An empty or
 * missing first page shows emptyView in place of the list.
 */
package hk.teltafen.education.activity;

import listener.SuggestionRefreshListener;

import adapter.ComplaintRecordAdapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ComplaintPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ComplaintListResponse;
import hk.teltafen.education.http.bean.RecordData;
import hk.teltafen.education.http.bean.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionRecordsActivity extends BaseTitleActivity {
    @BindView(R.id.suggestion_record_rv)
    public RecyclerView suggestionRecordRv;
    @BindView(R.id.suggestion_record_refresh)
    public SmartRefreshLayout suggestionRecordRefresh;
    public ComplaintListResponse complaintListResponse;
    public RecordData recordData;
    public ComplaintRecordAdapter2 recordAdapter;
    public LinearLayout emptyView;
    public List<RecordInfo> records = new ArrayList<>();
    public ComplaintPresenter suggestionPresenter;

    /**
     * pageNum counts pages and starts at 1; pageSize is the number of rows asked for per page and
     * is used in the load-more arithmetic.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    // 供加载更多监听器访问分页状态
    public static int getPageNum(SuggestionRecordsActivity activity) {
        return activity.pageNum;
    }

    /**
     * Post-increment returns the old value: with pageNum 1 this returns 1 and leaves the field at
     * 2.
     */
    public static int incrementPageNum(SuggestionRecordsActivity activity) {
        return activity.pageNum++;
    }

    public static int getPageSize(SuggestionRecordsActivity activity) {
        return activity.pageSize;
    }

    public static ComplaintPresenter getPresenter(SuggestionRecordsActivity activity) {
        return activity.suggestionPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_records);
        ButterKnife.bind(this);
        // emptyView is not part of the generated binding, so it is looked up directly here.
        emptyView = findViewById(R.id.complaint_record_empty);
        setTitleText("建议记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        suggestionRecordRv.setLayoutManager(layoutManager);
        suggestionRecordRv.setAdapter(recordAdapter);
        recordAdapter = new ComplaintRecordAdapter2(this);

        suggestionPresenter = new ComplaintPresenter();

        // On a new instance complaintListResponse starts as null, so the first page is always
        // requested here with the loading indicator shown.
        if (complaintListResponse == null) {
            showLoading();
            suggestionPresenter.requestComplaintList(6, pageNum, pageSize, 506,getRequestTag());
        }

        suggestionRecordRefresh.setEnableRefresh(true);
        suggestionRecordRefresh.setOnRefreshLoadMoreListener(new SuggestionRefreshListener(this));
    }

    /**
     * Unlike incrementPageNum, this returns the value just stored.
     */
    public static int setPageNum(SuggestionRecordsActivity activity, int pageNum) {
        activity.pageNum = pageNum;
        return pageNum;
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 506) {
            hideLoading();
            suggestionRecordRefresh.finishRefresh(true);
            complaintListResponse = (ComplaintListResponse) event.getData();
            if (complaintListResponse != null && complaintListResponse.getData() != null) {
                // With one page loaded, a total of 25 is more than 10, so load-more turns on; a
                // total of 8 turns it off.
                if (complaintListResponse.getData().getTotal() > pageSize) {
                    suggestionRecordRefresh.setEnableLoadMore(true);
                } else {
                    suggestionRecordRefresh.setEnableLoadMore(false);
                }
                // The first page replaces the records list entirely, and later pages are appended
                // to this same list.
                records = complaintListResponse.getData().getRecords();
                if (records != null && records.size() > 0) {
                    suggestionRecordRv.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // A fresh adapter is built and attached on every first page instead of
                    // reusing the existing one.
                    recordAdapter = new ComplaintRecordAdapter2(this);
                    recordAdapter.setData(records);
                    suggestionRecordRv.setAdapter(recordAdapter);
                    recordAdapter.notifyDataSetChanged();

                } else {
                    suggestionRecordRv.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                suggestionRecordRv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (event.getRequestCode() == 508) {
            suggestionRecordRefresh.finishLoadMore(true);
            complaintListResponse = (ComplaintListResponse) event.getData();
            if (complaintListResponse != null && complaintListResponse.getData() != null) {
                // Total 25 with pageSize 10: at pageNum 2 the test is 25 > 20, so load-more stays
                // on; at pageNum 3 it is 25 > 30, so load-more turns off.
                if (complaintListResponse.getData().getTotal() > pageSize * pageNum) {
                    suggestionRecordRefresh.setEnableLoadMore(true);
                } else {
                    suggestionRecordRefresh.setEnableLoadMore(false);
                }
                List<RecordInfo> moreRecords = complaintListResponse.getData().getRecords();
                if (moreRecords != null && moreRecords.size() > 0) {
                    // The shown adapter receives the whole accumulated list, not just the new page,
                    // and keeps its scroll position.
                    records.addAll(moreRecords);
                    recordAdapter.setData(records);
                    recordAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        if (event.getRequestCode() == 506) {
            hideLoading();
            suggestionRecordRefresh.finishRefresh(false);
            super.onFailure(event);
            suggestionRecordRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else if (event.getRequestCode() == 508) {
            // pageNum goes back by one so a page that never arrived is not counted in the later
            // total > pageSize * pageNum check.
            pageNum--;
            hideLoading();
            suggestionRecordRefresh.finishLoadMore(false);
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) return;
        // A first-page error hides the list and shows the empty view, as a failure does.
        if (event.getRequestCode() == 506) {
            hideLoading();
            suggestionRecordRefresh.finishRefresh(false);
            super.onFailure(event);
            suggestionRecordRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else if (event.getRequestCode() == 508) {
            // The page counter is stepped back here too, so a page lost to an error is not counted
            // in the load-more test.
            pageNum--;
            hideLoading();
            suggestionRecordRefresh.finishLoadMore(false);
            super.onFailure(event);
        }
    }
}
