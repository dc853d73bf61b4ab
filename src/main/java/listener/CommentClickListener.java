package listener;

import android.content.Intent;
import android.view.View;

import hk.teltafen.education.activity.MessageCenterActivity;
import hk.teltafen.education.http.bean.Notice;

/**
 * Message centre's 评论 row: opens its list (NoticeCommentActivity) for the notice's code; the list's RESULT_OK on
 * back makes the centre reload its badges.
 */
public class CommentClickListener implements View.OnClickListener {
    public final MessageCenterActivity activity;
    public final Notice notice;

    public CommentClickListener(MessageCenterActivity activity, Notice notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        // By name: the list screen belongs to another part of the app.
        Intent intent = new Intent().setClassName(activity, "hk.teltafen.education.activity.NoticeCommentActivity");
        intent.putExtra("KEY_TYPE", notice.getCode());
        activity.startActivityForResult(intent, MessageCenterActivity.REQUEST_CODE);
    }
}
