/*
 * Refresh and load-more handler shared by two fan lists. Each constructor sets only one activity
 * field, and every call is routed to that screen. Refresh resets the page to 1 and load more
 * raises it by one. The value the page setter returns is passed to the screen's loader along with
 * its request code.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.MineFansActivity;
import hk.teltafen.education.activity.NoticeFansActivity;

/**
 * Pull to reload page 1, load the next page: MineFansActivity (957 / 958) or NoticeFansActivity
 * (513 / 514).
 */
public class FansRefreshListener implements OnRefreshLoadMoreListener {
    public MineFansActivity fansActivity;
    public NoticeFansActivity noticeActivity;

    public FansRefreshListener(MineFansActivity activity) {
        this.fansActivity = activity;
    }

    public FansRefreshListener(NoticeFansActivity activity) {
        this.noticeActivity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A null fansActivity sends the call to noticeActivity, so one of the two constructors
        // must have been used.
        if (fansActivity != null) {
            MineFansActivity.loadPage(fansActivity, MineFansActivity.setPage(fansActivity, 1), 957);
        } else {
            NoticeFansActivity.requestPage(noticeActivity, NoticeFansActivity.setPage(noticeActivity, 1), 513);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: on page 3, load more stores 4 and requests page 4 under 958, or under 514 for
        // the notice list.
        if (fansActivity != null) {
            MineFansActivity.loadPage(fansActivity, MineFansActivity.setPage(fansActivity, MineFansActivity.getPage(fansActivity) + 1), 958);
        } else {
            NoticeFansActivity.requestPage(noticeActivity, NoticeFansActivity.setPage(noticeActivity, NoticeFansActivity.getPage(noticeActivity) + 1), 514);
        }
    }
}
