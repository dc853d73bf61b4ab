/*
 * Load-more handler for the class detail's evaluations: it advances the screen's page number and
 * requests that page of 20 items, using the class id, sub id, type 2 and request code 933.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import hk.teltafen.education.activity.ClassDetailActivity;

/**
 * Load more on the class detail: the next page of the class's evaluations (933).
 */
public class EvaluationRefreshListener implements OnLoadMoreListener {
    public final ClassDetailActivity activity;

    public EvaluationRefreshListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: from page 2 the setter stores 3, and the value it returns is the page
        // requested.
        int pageNo = ClassDetailActivity.setPageNo(activity, ClassDetailActivity.getPageNo(activity) + 1);
        ClassDetailActivity.getPresenter(activity).getEvaluationList(pageNo, 20, ClassDetailActivity.getClassId(activity), 2,
                ClassDetailActivity.getInstSubId2(activity), 933, activity.getRequestTag());
    }
}
