/*
 * Row listener for NoticeGetLikeActivity. It shows loading and asks the screen's pager for the
 * post behind the tapped message.
 */
package listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.RowAdapter;

import hk.teltafen.education.activity.NoticeGetLikeActivity;
import hk.teltafen.education.http.bean.Message;

/**
 * NoticeGetLikeActivity's rows: a tap fetches the liked post as it is now (1115), which the screen
 * then opens.
 */
public class LikeItemClickListener implements RowAdapter.ItemListener {
    public final NoticeGetLikeActivity activity;

    public LikeItemClickListener(NoticeGetLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Loading is shown before the request goes out, so the screen reads as busy while it is
        // pending.
        activity.showLoading();
        // The row item is cast to Message, so the adapter must hold Message rows with a non-null
        // param. The media id taken from it names the post.
        NoticeGetLikeActivity.getPager(activity).requestShareItem(0, ((Message) item).getParam().getMediaId(), 1115, activity.getRequestTag());
    }

    /**
     * Follow taps do nothing on this screen.
     */
    @Override
    public void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText) {
    }
}
