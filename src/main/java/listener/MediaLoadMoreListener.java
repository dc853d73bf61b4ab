package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import hk.teltafen.education.activity.InstHomepageActivity;

/**
 * Load more on an institution's home page: the page after the posts shown, 20 a page (1104).
 */
public class MediaLoadMoreListener implements OnLoadMoreListener {
    public final InstHomepageActivity activity;

    public MediaLoadMoreListener(InstHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        InstHomepageActivity.loadMediaPage(activity, InstHomepageActivity.getAdapter(activity).getItemCount() / 20 + 1);
    }
}
