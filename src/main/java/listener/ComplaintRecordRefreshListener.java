/*
 * Pull and load-more on ComplaintRecordActivity. Both keep the activity's page number in step with
 * the page they request, using the activity's type and page size.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.ComplaintRecordActivity;

/**
 * The record list: pull to load page 1 again (1004), load more for the next page (1005).
 */
public class ComplaintRecordRefreshListener implements OnRefreshLoadMoreListener {
    public final ComplaintRecordActivity activity;

    public ComplaintRecordRefreshListener(ComplaintRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page number goes back to 1 before page 1 is requested under 1004, so paging starts
        // over.
        ComplaintRecordActivity.setPageNum(activity, 1);
        ComplaintRecordActivity.getPresenter(activity).requestComplaintList(ComplaintRecordActivity.getType(activity),
                1, ComplaintRecordActivity.getPageSize(activity), 1004, activity.getRequestTag());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented first and then read back for the request. After page 1, it asks
        // for page 2 under 1005.
        ComplaintRecordActivity.incrementPageNum(activity);
        ComplaintRecordActivity.getPresenter(activity).requestComplaintList(ComplaintRecordActivity.getType(activity),
                ComplaintRecordActivity.getPageNum(activity), ComplaintRecordActivity.getPageSize(activity), 1005,
                activity.getRequestTag());
    }
}
