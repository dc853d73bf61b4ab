/*
 * Connects the followed-users list's pull-to-refresh and load-more gestures to the activity's page
 * loads.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.MineAttentionActivity;

import util.DistanceUtils;

/**
 * MineAttentionActivity: pull to reload page 1 (950), load the page after the rows shown (951).
 */
public class AttentionRefreshListener implements OnRefreshLoadMoreListener {
    public final MineAttentionActivity activity;

    public AttentionRefreshListener(MineAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always loads page 1, under request code 950.
        MineAttentionActivity.loadPage(activity, 1, 950);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is worked out from the adapter's row count with a page size of 20, under
        // request code 951.
        MineAttentionActivity.loadPage(activity, DistanceUtils.getPageNo(MineAttentionActivity.getAdapter(activity).getItemCount(), 20), 951);
    }
}
