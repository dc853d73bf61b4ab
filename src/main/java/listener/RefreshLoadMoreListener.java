/*
 * Pages the list search's results with a page counter kept on the search screen. Refresh sets it
 * to 1 and searches again (921); load more advances it and searches that page (922), with the
 * stored keyword each time.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.SearchActivity;

/**
 * The list search's results: pull to search again from page 1 (921), load more for the next page
 * (922).
 */
public class RefreshLoadMoreListener implements OnRefreshLoadMoreListener {
    public final SearchActivity activity;

    public RefreshLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting first means the next load more asks for page 2.
        SearchActivity.setPage(activity, 1);
        SearchActivity.startSearch(activity, 1, SearchActivity.getKeyword(activity), 921);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // setPage's return value is the page searched, so the counter and the request stay equal.
        int page = SearchActivity.setPage(activity, SearchActivity.getPage(activity) + 1);
        SearchActivity.startSearch(activity, page, SearchActivity.getKeyword(activity), 922);
    }
}
