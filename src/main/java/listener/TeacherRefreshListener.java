/*
 * Pages the teacher list 20 rows at a time, keeping the page number in the activity's page field,
 * which both methods change before they send the list request.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.TeacherListActivity;

/**
 * Pull to refresh reloads the teacher list's first page (925); load more asks for the next (930).
 */
public class TeacherRefreshListener implements OnRefreshLoadMoreListener {
    public final TeacherListActivity activity;

    public TeacherRefreshListener(TeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the request, so later load-mores count on from 1.
        activity.page = 1;
        activity.requestHelper.getTeacherList(activity.stbId, activity.page, 20, 925, activity.getRequestTag());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented first, so with page 3 loaded this asks for page 4.
        activity.page++;
        activity.requestHelper.getTeacherList(activity.stbId, activity.page, 20, 930, activity.getRequestTag());
    }
}
