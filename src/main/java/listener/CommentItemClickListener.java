/*
 * Handles taps on NoticeCommentActivity's rows. A tap shows loading and requests the commented
 * item by its media id under 1115; follow taps do nothing.
 */
package listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.RowAdapter;

import hk.teltafen.education.activity.NoticeCommentActivity;
import hk.teltafen.education.http.bean.Message;

/**
 * NoticeCommentActivity's rows: a tap fetches the commented post as it is now (1115), which the screen
 * then opens.
 */
public class CommentItemClickListener implements RowAdapter.ItemListener {
    public final NoticeCommentActivity activity;

    public CommentItemClickListener(NoticeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Loading is shown before the request, so the wait until the 1115 reply is visible.
        activity.showLoading();
        // The item must be a Message; any other row type fails this cast.
        NoticeCommentActivity.getPager(activity).requestShareItem(0, ((Message) item).getParam().getMediaId(), 1115, activity.getRequestTag());
    }

    @Override
    public void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText) {
    }
}
