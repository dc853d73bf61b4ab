package _e;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.EnterpriseCourseActivity;

/**
 * Pull to refresh and load more of an institution's courses: page 1 under 541, the next pages under
 * 542, 20 a page as the screen asks.
 */
public class RefreshListener3 implements OnRefreshLoadMoreListener {
    private final EnterpriseCourseActivity activity;
    private int page = 1;

    public RefreshListener3(EnterpriseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        request(541);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        request(542);
    }

    private void request(int requestCode) {
        activity.courseRequest.getEnterpriseCourses(activity.enterId, activity.courseType, activity.courseStatus,
                page, 20, requestCode, activity.getRequestTag());
    }
}
