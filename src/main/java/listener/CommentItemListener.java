package listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import adapter.FileUploader;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.TeacherDetailActivity;
import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.http.bean.Evaluation;

/**
 * A comment on the teacher detail: its like count likes it (927); the rest of the row opens the
 * comment detail (997), whose reply count comes back to the row.
 */
public class CommentItemListener implements FileUploader.OnItemClickListener {
    public final TeacherDetailActivity activity;

    public CommentItemListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Evaluation.Records record = activity.commentsAdapter.getData().get(position);
        if (view.getId() == R.id.tv_evaluation_like) {
            activity.likeButton = (TextView) view;
            activity.requestHelper.voteComment(record.getId(), 3, 927, activity.getRequestTag());
            return;
        }
        activity.commentPosition = position;
        Intent intent = new Intent(activity, CommentsDetailActivity.class);
        intent.putExtra(CommentsDetailActivity.EXTRA_COMMENT_ID, record.getId());
        intent.putExtra(CommentsDetailActivity.EXTRA_TYPE, 3);
        activity.startActivityForResult(intent, 997);
    }
}
