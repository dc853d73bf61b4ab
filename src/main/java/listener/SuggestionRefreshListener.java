/*
 * Drives paging of the suggestion records from the refresh layout: a pull resets the activity's
 * page number to 1, and a load-more advances it, each followed by a list request with the
 * activity's page size and its request tag.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.SuggestionRecordsActivity;

/**
 * Suggestion records: a pull reloads the first page (506), a load-more asks for the next (508).
 */
public class SuggestionRefreshListener implements OnRefreshLoadMoreListener {
    public final SuggestionRecordsActivity activity;

    public SuggestionRefreshListener(SuggestionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The stored page is reset first so that a later load-more counts on from 1.
        SuggestionRecordsActivity.setPageNum(activity, 1);
        SuggestionRecordsActivity.getPresenter(activity).requestComplaintList(6, 1,
                SuggestionRecordsActivity.getPageSize(activity), 506, activity.getRequestTag());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SuggestionRecordsActivity.incrementPageNum(activity);
        // The page is advanced before it is read back, so with page 2 stored the request asks for
        // page 3.
        SuggestionRecordsActivity.getPresenter(activity).requestComplaintList(6, SuggestionRecordsActivity.getPageNum(activity),
                SuggestionRecordsActivity.getPageSize(activity), 508, activity.getRequestTag());
    }
}
