package support;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.fragment.TopicFragment;

/**
 * The topic tab's pull to refresh (the first page again, 520) and load more (the next page of 50, 521).
 */
public class TopicRefreshListener implements OnRefreshLoadMoreListener {
    public final TopicFragment fragment;
    /** The last page asked for; the first (asked as 0) is page 1. */
    public int page = 1;

    public TopicRefreshListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        fragment.presenter.loadTopicList(0, 50, 520, fragment.getRequestTag());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        fragment.presenter.loadTopicList(page, 50, 521, fragment.getRequestTag());
    }
}
