package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.OpenCourseActivity;

/**
 * Pull to refresh and load more of the open courses with the chosen filters: page 1 under 536, the
 * next pages under 537, 20 a page as the screen asks.
 */
public class CourseRefreshListener implements OnRefreshLoadMoreListener {
    private final OpenCourseActivity activity;
    private int page = 1;

    public CourseRefreshListener(OpenCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        request(536);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        request(537);
    }

    private void request(int requestCode) {
        activity.httpClient.requestOpenCourses(activity.organId, activity.selectedGradeId, activity.selectedSubjectId,
                page, 20, requestCode, activity.getRequestTag());
    }
}
