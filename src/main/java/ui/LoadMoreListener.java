/*
 * Asks for the institution list's next page with request code 1007, reusing the fragment's stored
 * city code, city name and search text.
 */
package ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment;

/**
 * The institution list's next page (1007), in the same place, search and sort.
 */
public class LoadMoreListener implements OnLoadMoreListener {
    public final AnXingInstitutionFragment fragment;

    public LoadMoreListener(AnXingInstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised and the loading flag cleared before requestList is called with the
        // fragment's stored search state.
        fragment.page++;
        fragment.loading = false;
        fragment.requestList(fragment.cityCode, fragment.cityName, fragment.searchContent, 1007);
    }
}
