/*
 * Load more on TeacherDetailActivity requests the next page of the teacher's evaluations, 20 per
 * page, under 933.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import hk.teltafen.education.activity.TeacherDetailActivity;

/**
 * Load more on the teacher detail: the next page of the teacher's comments (933).
 */
public class CommentsRefreshListener implements OnLoadMoreListener {
    public final TeacherDetailActivity activity;

    public CommentsRefreshListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. From page 1 it asks for 2, and type 3 and stbId
        // are passed as they stand.
        activity.page++;
        activity.requestHelper.getEvaluationList(activity.page, 20, activity.teacherId, 3, activity.stbId, 933, activity.getRequestTag());
    }
}
