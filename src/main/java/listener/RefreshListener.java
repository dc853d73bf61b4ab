package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.PlayVideoListActivity;

/**
 * Pull to refresh / load more of a list screen.
 */
public class RefreshListener implements OnRefreshLoadMoreListener {

    // ---- group F: PlayVideoListActivity, the next page of the list the feed came from (1108) ----
    public PlayVideoListActivity videoListActivity;

    public RefreshListener(PlayVideoListActivity activity) {
        this.videoListActivity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (videoListActivity != null) {
            PlayVideoListActivity a = videoListActivity;
            if (!a.listPager.hasPages()) {
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            } else if (!a.loadingMore) {
                a.loadingMore = true;
                a.listPager.request(a.pageNumber, 1108, a.getRequestTag());
            }
        }
    }
}
