/*
 * Handles the two kinds of taps on a row of the institution comment list: the like count sends a
 * like request, and the rest of the row opens CommentsDetailActivity for that comment.
 */
package listeners;

import android.content.Intent;
import android.widget.TextView;

import adapters.CommentAdapter3;
import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.activity.CommentsListActivity;
import hk.teltafen.education.http.bean.Evaluation;

/**
 * An institution comment row: the like count likes it (927), the row opens the comment.
 */
public class CommentItemListener implements CommentAdapter3.CommentListener {
    private final CommentsListActivity activity;

    public CommentItemListener(CommentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeClick(TextView likeView, Evaluation.Records record) {
        // The tapped count view is kept on the screen before the request is sent.
        CommentsListActivity.setLikeCountView(activity, likeView);
        // Sends the record's id with type 1 and code 927.
        CommentsListActivity.getPresenter(activity).voteComment(record.id, 1, 927, activity.getRequestTag());
    }

    @Override
    public void onCommentClick(Evaluation.Records record) {
        Intent intent = new Intent(activity, CommentsDetailActivity.class);
        intent.putExtra(CommentsDetailActivity.EXTRA_COMMENT_ID, record.id);
        // The detail screen is given type 1 along with the comment id.
        intent.putExtra(CommentsDetailActivity.EXTRA_TYPE, 1);
        activity.startActivity(intent);
    }
}
