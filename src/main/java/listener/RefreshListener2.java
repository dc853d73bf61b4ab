/*
 * Drives paging of the risk inquiry's results. Both callbacks reuse the screen's current date
 * filter, search text and pageNo, and differ only in the page asked for and the request code.
 * Refresh always asks for page 1 (921); load more derives its page from how many rows the adapter
 * already holds (922).
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.RiskInquireActivity;

/**
 * The risk inquiry's results: pull to search again (921), load more for the page after the rows
 * shown (922).
 */
public class RefreshListener2 implements OnRefreshLoadMoreListener {
    public final RiskInquireActivity activity;

    public RefreshListener2(RiskInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The screen's pageNo is passed on unchanged as a filter value; it is not the page number,
        // which here is 1.
        activity.searchPresenter.requestWhiteAndBlackList(activity.filterStart, activity.filterEnd, 1,
                RiskInquireActivity.pageSize, activity.searchContent, activity.pageNo, RiskInquireActivity.ORDER,
                921, activity.getRequestTag());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Integer division rounds down: with a page size of 10, 30 rows give page 4, but 25 rows
        // give page 3 again.
        int page = activity.adapter.getItemCount() / RiskInquireActivity.pageSize + 1;
        activity.searchPresenter.requestWhiteAndBlackList(activity.filterStart, activity.filterEnd, page,
                RiskInquireActivity.pageSize, activity.searchContent, activity.pageNo, RiskInquireActivity.ORDER,
                922, activity.getRequestTag());
    }
}
