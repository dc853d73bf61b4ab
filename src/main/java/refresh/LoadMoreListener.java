package refresh;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * A load-more listener written as a lambda (onLoadMore(RefreshLayout)).
 */
public interface LoadMoreListener extends OnLoadMoreListener {
}
