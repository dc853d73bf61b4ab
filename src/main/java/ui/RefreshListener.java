package ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.fragment.MainFragment;

/**
 * The home page's list: pull to search again from page 1 (1006), load more for the next page (1007).
 */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public final MainFragment fragment;

    public RefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        MainFragment.setPage(fragment, 1);
        MainFragment.requestList(fragment, MainFragment.getCityCode(fragment), MainFragment.getCountyCode(fragment),
                MainFragment.getKeyword(fragment), 1006);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        MainFragment.setPage(fragment, fragment.page + 1);
        MainFragment.setReloadFlag(fragment, false);
        MainFragment.requestList(fragment, MainFragment.getCityCode(fragment), MainFragment.getCountyCode(fragment),
                MainFragment.getKeyword(fragment), 1007);
    }
}
