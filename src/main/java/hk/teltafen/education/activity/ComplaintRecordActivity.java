/*
 * Shows a paged, pull-to-refresh list of complaint records of one type, which is read from the
 * launching intent. The first page is requested when the screen is built, using request code 1004;
 * later pages arrive under code 1005. onSuccess, onFailure and onError ignore events whose tag is
 * not this screen's. On success, 1004 replaces the adapter data and 1005 appends to it, and
 * load-more is switched on or off from the page count or the total. pageNum is shared state: the
 * static helpers let outside code read, set or advance it, and a failed 1005 request steps it
 * back.
 */
package hk.teltafen.education.activity;

import listener.ComplaintRecordRefreshListener;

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
import hk.teltafen.education.widget.SpacesItemDecoration;

import java.util.List;

public class ComplaintRecordActivity extends BaseTitleActivity {
  public ComplaintPresenter presenter;

  @BindView(R.id.record_refresh)
  public SmartRefreshLayout recordRefresh;

  @BindView(R.id.record_rv)
  public RecyclerView recordRv;

  @BindView(R.id.ll_empty)
  public LinearLayout llEmpty;

  public ComplaintRecordAdapter2 adapter;
  public List<RecordInfo> records;
  public int type;
  /**
   * Number of the last page requested, starting at 1; the load-more check multiplies it by
   * pageSize.
   */
  public int pageNum = 1;
  public int pageSize = 10;

  // Accessors used by the refresh listener.
  public static int getPageNum(ComplaintRecordActivity activity) {
    return activity.pageNum;
  }

  public static int incrementPageNum(ComplaintRecordActivity activity) {
    // Post-increment: this returns the value before the increase, so with pageNum 2 it returns 2
    // and leaves pageNum at 3.
    return activity.pageNum++;
  }

  public static int getType(ComplaintRecordActivity activity) {
    return activity.type;
  }

  public static int getPageSize(ComplaintRecordActivity activity) {
    return activity.pageSize;
  }

  public static ComplaintPresenter getPresenter(ComplaintRecordActivity activity) {
    return activity.presenter;
  }

  public static int setPageNum(ComplaintRecordActivity activity, int pageNum) {
    activity.pageNum = pageNum;
    return pageNum;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_notice);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    String title = getIntent().getStringExtra("title");
    // Defaults to 0 when the intent carries no type; the same value goes to the adapter and to the
    // first request.
    type = getIntent().getIntExtra("type", 0);
    setTitleText(title);

    adapter = new ComplaintRecordAdapter2(this);
    adapter.setType(type);

    presenter = new ComplaintPresenter();
    showLoading();
    // The first-page request is sent before the list and refresh listener are set up; its result
    // is matched in the callbacks by code 1004 and this screen's request tag.
    presenter.requestComplaintList(type, pageNum, pageSize, 1004, getRequestTag());

    recordRefresh.setOnRefreshLoadMoreListener(new ComplaintRecordRefreshListener(this));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recordRv.addItemDecoration(new SpacesItemDecoration(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.d0)));
    recordRv.setLayoutManager(layoutManager);
    recordRv.setAdapter(adapter);
  }

  @Override
  public void onSuccess(ResponseEvent event) {
    // Events carry the tag passed with the request, so events for other screens are dropped here.
    if (!isOwnRequest(event.getTag())) {
      return;
    }
    if (event.getRequestCode() == 1004) {
      recordRefresh.finishRefresh();
      hideLoading();

      ComplaintListResponse response = (ComplaintListResponse) event.getData();
      RecordData recordData = response.getData();
      // No data or an empty first page shows the empty view and disables load-more. Otherwise
      // load-more stays on only when there is more than one page, e.g. 3 pages enables it and 1
      // page disables it.
      if (recordData != null && recordData.getRecords().size() > 0) {
        llEmpty.setVisibility(View.GONE);
        if (recordData.getPages() <= 1) {
          recordRefresh.setEnableLoadMore(false);
        } else {
          recordRefresh.setEnableLoadMore(true);
        }
        // A 1004 result replaces the whole list.
        records = recordData.getRecords();
        adapter.setData(records);
        adapter.notifyDataSetChanged();
      } else {
        llEmpty.setVisibility(View.VISIBLE);
        recordRefresh.setEnableLoadMore(false);
      }
    } else if (event.getRequestCode() == 1005) {
      recordRefresh.finishLoadMore();
      hideLoading();
      ComplaintListResponse response = (ComplaintListResponse) event.getData();
      // A missing body ends paging instead of appending.
      if (response == null || response.getData() == null) {
        recordRefresh.setEnableLoadMore(false);
        return;
      }
      // With pageSize 10 and pageNum 3, a total of 31 takes the true branch and a total of 30
      // takes the false one.
      if (response.getData().getTotal() > pageSize * pageNum) {
        recordRefresh.setEnableLoadMore(true);
      } else {
        recordRefresh.setEnableLoadMore(false);
      }
      List<RecordInfo> list = response.getData().getRecords();
      // Later pages are added after the rows already shown.
      adapter.appendData(list);
    }
  }

  @Override
  public void onFailure(ResponseEvent event) {
    if (!isOwnRequest(event.getTag())) {
      return;
    }

    if (event.getRequestCode() == 1004) {
      recordRefresh.finishRefresh();
      hideLoading();
      super.onFailure(event);
    } else if (event.getRequestCode() == 1005) {
      // A failed later-page request steps pageNum back by one, so if it was advanced before the
      // request, the next load-more asks for the same page again.
      pageNum--;
      recordRefresh.finishLoadMore();
      hideLoading();
      super.onFailure(event);
    }
  }

  @Override
  public void onError(ResponseEvent event) {
    if (!isOwnRequest(event.getTag())) {
      return;
    }

    if (event.getRequestCode() == 1004) {
      recordRefresh.finishRefresh();
      hideLoading();
      super.onError(event);
    } else if (event.getRequestCode() == 1005) {
      // Same rollback as onFailure, applied to a load-more error.
      pageNum--;
      recordRefresh.finishLoadMore();
      hideLoading();
      super.onError(event);
    }
  }
}
