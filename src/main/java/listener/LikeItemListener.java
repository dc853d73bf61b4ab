/*
 * Row listener for MineLikeActivity. A row without a post gets a toast; any other row shows
 * loading and asks the list pager for the post by its id.
 */
package listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.RowAdapter;

import hk.teltafen.education.activity.MineLikeActivity;
import hk.teltafen.education.http.bean.MyLike;

import util.ToastUtils;

/**
 * MineLikeActivity's rows: a tap fetches the liked post as it is now (1115), which the screen then
 * opens.
 */
public class LikeItemListener implements RowAdapter.ItemListener {
    public final MineLikeActivity activity;

    public LikeItemListener(MineLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        MyLike like = (MyLike) item;
        // A null media item is treated as deleted, as the toast says. Returning here also keeps
        // the getId call below from throwing.
        if (like.getMediaItem() == null) {
            ToastUtils.show("数据已经删除");
            return;
        }
        activity.showLoading();
        // Loading is only shown once the row is known to have a post, so the deleted case never
        // leaves a spinner up.
        MineLikeActivity.getListPager(activity).requestShareItem(0, like.getMediaItem().getId(), 1115, activity.getRequestTag());
    }

    /**
     * Follow taps do nothing on this screen.
     */
    @Override
    public void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText) {
    }
}
