/*
 * One refresh and load-more listener serves two screens, and whichever constructor ran decides
 * which activity's paging helpers are called. Each path first stores the new page number through
 * setPage, then loads the value setPage returns.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.MineLikeActivity;
import hk.teltafen.education.activity.NoticeGetLikeActivity;

/**
 * Pull to reload page 1, load the next page: MineLikeActivity (955 / 956) or NoticeGetLikeActivity
 * (513 / 514).
 */
public class LikeRefreshListener implements OnRefreshLoadMoreListener {
    /**
     * Exactly one of these two fields is set, by the matching constructor; the other stays null.
     */
    public MineLikeActivity likeActivity;
    public NoticeGetLikeActivity noticeActivity;

    public LikeRefreshListener(MineLikeActivity activity) {
        this.likeActivity = activity;
    }

    public LikeRefreshListener(NoticeGetLikeActivity activity) {
        this.noticeActivity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A null likeActivity means the NoticeGetLikeActivity constructor was used.
        if (likeActivity != null) {
            // Refresh resets the stored page to 1 and loads it with 955.
            MineLikeActivity.loadPage(likeActivity, MineLikeActivity.setPage(likeActivity, 1), 955);
        } else {
            NoticeGetLikeActivity.requestPage(noticeActivity, NoticeGetLikeActivity.setPage(noticeActivity, 1), 513);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (likeActivity != null) {
            // Example: on page 2, getPage gives 2 and setPage stores 3, so page 3 is loaded with
            // 956 instead of the refresh's 955.
            MineLikeActivity.loadPage(likeActivity, MineLikeActivity.setPage(likeActivity, MineLikeActivity.getPage(likeActivity) + 1), 956);
        } else {
            // The notice screen works the same way: page n becomes n+1, and 514 sets it apart from
            // the refresh's 513.
            NoticeGetLikeActivity.requestPage(noticeActivity, NoticeGetLikeActivity.setPage(noticeActivity, NoticeGetLikeActivity.getPage(noticeActivity) + 1), 514);
        }
    }
}
