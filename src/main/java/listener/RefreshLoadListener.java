/*
 * Pages the black and white lists with a page counter kept on the screen. Refresh resets it to 1
 * and reloads (921); load more advances it and asks for that page (922), with the same city,
 * county, keyword and list type each time.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * Pull to refresh reloads the lists from page 1 (921); loading more asks for the next page (922).
 */
public class RefreshLoadListener implements OnRefreshLoadMoreListener {
    public final BlackAndWhiteListActivity activity;

    public RefreshLoadListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting first means the next load more asks for page 2.
        activity.pageNo = 1;
        activity.requestList(activity.cityCode, activity.countyCode, activity.pageNo, activity.keyword, activity.listType, 921);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter advances before the request, so it moves on even if the reply never arrives.
        activity.pageNo++;
        activity.requestList(activity.cityCode, activity.countyCode, activity.pageNo, activity.keyword, activity.listType, 922);
    }
}
