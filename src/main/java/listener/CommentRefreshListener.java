/*
 * Pull and load-more on NoticeCommentActivity. Refresh reloads page 1 under 513; load more asks
 * for the page after the current one under 514.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.NoticeCommentActivity;

/**
 * NoticeCommentActivity: pull to reload page 1 (513), load the next page (514).
 */
public class CommentRefreshListener implements OnRefreshLoadMoreListener {
    public final NoticeCommentActivity activity;

    public CommentRefreshListener(NoticeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page goes back to 1 before the request, so a later load more continues from page 2.
        activity.page = 1;
        NoticeCommentActivity.requestPage(activity, 1, 513);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is read from getPage and stored before the request. After page 2, it
        // stores and requests 3.
        activity.page = NoticeCommentActivity.getPage(activity) + 1;
        NoticeCommentActivity.requestPage(activity, activity.page, 514);
    }
}
