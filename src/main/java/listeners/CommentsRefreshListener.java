/*
 * Pages an institution's comments through the page number that CommentsListActivity keeps; a pull
 * resets it to 1, and a load-more advances it before the request.
 */
package listeners;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.CommentsListActivity;

/**
 * Pull to refresh (page 1, 926) and load more (the next page, 933) of an institution's comments.
 */
public class CommentsRefreshListener implements OnRefreshLoadMoreListener {
    private final CommentsListActivity activity;

    public CommentsRefreshListener(CommentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CommentsListActivity.setPageNum(activity, 1);
        // The literal 1 matches the page just stored.
        CommentsListActivity.requestEvaluationsOf(activity, 1, 926);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // setPageNum gives back the page it stores, so with page 2 loaded this stores and requests
        // page 3.
        int page = CommentsListActivity.setPageNum(activity, CommentsListActivity.getPageNum(activity) + 1);
        CommentsListActivity.requestEvaluationsOf(activity, page, 933);
    }
}
