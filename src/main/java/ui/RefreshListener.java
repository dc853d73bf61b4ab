/*
 * Serves two lists from one class: each constructor sets one fragment field, and a non-null
 * attentionFragment picks the attention tab's path. For that tab, refresh sets the page index to 1
 * and load more to the stored index plus one. The value setPageIndex returns is then passed as the
 * page with code 960 or 961. For the home page, refresh resets the page to 1 and load more raises
 * it and clears the reload flag. The search then runs again with the stored city, county and
 * keyword under 1006 or 1007.
 */
package ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.activity.fragment.MyAttentionFragment;

/**
 * The home page's list: pull to search again from page 1 (1006), load more for the next page (1007).
 * The attention tab's posts: refresh loads page 1 again (960), load more the next page (961).
 */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public MainFragment fragment;
    public MyAttentionFragment attentionFragment;

    public RefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    public RefreshListener(MyAttentionFragment fragment) {
        this.attentionFragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (attentionFragment != null) {
            MyAttentionFragment.requestDynamicsOf(attentionFragment, MyAttentionFragment.setPageIndex(attentionFragment, 1), 960);
            return;
        }
        MainFragment.setPage(fragment, 1);
        MainFragment.requestList(fragment, MainFragment.getCityCode(fragment), MainFragment.getCountyCode(fragment),
                MainFragment.getKeyword(fragment), 1006);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (attentionFragment != null) {
            MyAttentionFragment.requestDynamicsOf(attentionFragment,
                    MyAttentionFragment.setPageIndex(attentionFragment, MyAttentionFragment.pageIndexOf(attentionFragment) + 1), 961);
            return;
        }
        // For example, page 3 becomes 4, and the reload flag is cleared before the request is
        // sent.
        MainFragment.setPage(fragment, fragment.page + 1);
        MainFragment.setReloadFlag(fragment, false);
        MainFragment.requestList(fragment, MainFragment.getCityCode(fragment), MainFragment.getCountyCode(fragment),
                MainFragment.getKeyword(fragment), 1007);
    }
}
