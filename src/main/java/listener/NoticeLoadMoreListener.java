/*
 * Refresh and load-more listener for NoticeAnActivity. Both paths store the new page number
 * through setPage and load the value it returns.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.NoticeAnActivity;

/**
 * NoticeAnActivity: pull to reload page 1 (526), load the next page (527).
 */
public class NoticeLoadMoreListener implements OnRefreshLoadMoreListener {
    public final NoticeAnActivity activity;

    public NoticeLoadMoreListener(NoticeAnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always goes back to page 1.
        NoticeAnActivity.loadPage(activity, NoticeAnActivity.setPage(activity, 1), 526);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: on page 4, setPage stores 5 and page 5 loads with 527, which keeps it apart
        // from the refresh's 526.
        NoticeAnActivity.loadPage(activity, NoticeAnActivity.setPage(activity, NoticeAnActivity.getPage(activity) + 1), 527);
    }
}
