package bf;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import hk.teltafen.education.activity.fragment.InstitutionFragment;

/**
 * Pull to refresh on the institution tab: the banners (510, which ends the refresh) and the
 * institution list of the place and search shown.
 */
public class RefreshListener implements OnRefreshListener {
    public final InstitutionFragment fragment;

    public RefreshListener(InstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.lastBannerLoadTime = System.currentTimeMillis();
        fragment.presenter.requestBanners(1, 510, fragment.getRequestTag());
        fragment.anXingFragment.search(fragment.city, fragment.county, fragment.keyword, false);
    }
}
