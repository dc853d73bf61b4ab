/*
 * Asks the fragment's presenter for recommended institutions in pages of 20, with the fragment's
 * request tag; the request code tells a refresh from a load-more.
 */
package support;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.fragment.OnlineInstitutionFragment;

/**
 * The online institutions: pull to load page 1 again (532), load more for the page after the rows
 * shown (533).
 */
public class OnlineInstitutionRefreshListener implements OnRefreshLoadMoreListener {
    public final OnlineInstitutionFragment fragment;

    public OnlineInstitutionRefreshListener(OnlineInstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.presenter.requestRecommendList(1, 20, 532, fragment.getRequestTag());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is worked out from the rows shown. With 40 rows, 40 / 20 + 1 gives page 3.
        // With 45 rows it is also page 3, because integer division drops the partial page.
        int page = fragment.adapter.getItemCount() / 20 + 1;
        fragment.presenter.requestRecommendList(page, 20, 533, fragment.getRequestTag());
    }
}
