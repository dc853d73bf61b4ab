/*
 * Pages the class list 20 rows at a time, keeping the page number in the activity's pageNum field,
 * which both methods change before they ask the presenter for classes of the activity's stbId.
 */
package listeners;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.ClassListActivity;

/**
 * Pull to refresh reloads the class list's first page (924); load more asks for the next (929).
 */
public class ClassListRefreshListener implements OnRefreshLoadMoreListener {
    public final ClassListActivity activity;

    public ClassListRefreshListener(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the request, so later load-mores count on from 1.
        activity.pageNum = 1;
        activity.presenter.getClassList(activity.stbId, activity.pageNum, 20, 924, activity.getRequestTag());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented first, so with page 2 loaded this asks for page 3.
        activity.pageNum++;
        activity.presenter.getClassList(activity.stbId, activity.pageNum, 20, 929, activity.getRequestTag());
    }
}
