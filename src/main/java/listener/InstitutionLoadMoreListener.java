/*
 * Works out the next page from how many rows the adapter already holds, then asks the activity's
 * presenter for that page. The account's saved latitude and longitude go with the request.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import account.AccountManager;

import hk.teltafen.education.activity.InstitutionListActivity;

/**
 * Load more on the institution list: the page after the rows shown (1007), 20 a page.
 */
public class InstitutionLoadMoreListener implements OnLoadMoreListener {
    public final InstitutionListActivity activity;

    public InstitutionLoadMoreListener(InstitutionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Integer division: 0 rows gives page 1, and 40 rows gives 40/20+1 = 3. A list of 45 rows
        // also gives 3.
        int page = activity.adapter.getData().size() / 20 + 1;
        // The page size 20 must match the divisor above, or the computed page drifts from the rows
        // shown.
        activity.presenter.queryInstitutionList(activity.entId, AccountManager.getInstance().getLatitude(),
                AccountManager.getInstance().getLongitude(), page, 20, 1007, activity.getRequestTag());
    }
}
