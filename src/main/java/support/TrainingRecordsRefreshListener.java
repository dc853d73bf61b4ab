/*
 * Each pull reloads the training records through the fragment's presenter, with the fragment's
 * request tag.
 */
package support;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import hk.teltafen.education.activity.fragment.TrainingRecordsFragment;

/**
 * Pull to refresh on the training records: loads them again (516).
 */
public class TrainingRecordsRefreshListener implements OnRefreshListener {
    public final TrainingRecordsFragment fragment;

    public TrainingRecordsRefreshListener(TrainingRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // studentId is read at each pull, so the next refresh uses whatever student the fragment
        // holds then; no page is passed.
        fragment.presenter.loadTrainingRecords(fragment.studentId, 516, fragment.getRequestTag());
    }
}
