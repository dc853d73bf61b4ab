package ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.InformationActivity;

/**
 * The information list: pull to load page 1 again (919), load more for the page after the items
 * shown (920).
 */
public class InformationRefreshListener implements OnRefreshLoadMoreListener {
    public final InformationActivity activity;

    public InformationRefreshListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.requestPage(1, 919);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.requestPage(activity.adapter.getItemCount() / 20 + 1, 920);
    }
}
