/*
 * Click handler for evaluation rows on the class detail screen. A tap on the like label stores
 * that label on the screen and sends a vote for the row's evaluation with request code 927. Any
 * other tap stores the row position and opens the comment detail for result 996, passing the
 * evaluation id and type 2.
 */
package listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import adapter.FileUploader;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.ClassDetailActivity;
import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.http.bean.Evaluation;

/**
 * An evaluation on the class detail: its like count likes it (927); the rest of the row opens the
 * comment detail (996), whose reply count comes back to the row.
 */
public class EvaluationItemListener implements FileUploader.OnItemClickListener {
    public final ClassDetailActivity activity;

    public EvaluationItemListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Read before the branch, so the vote and the detail screen both use the same row's id.
        Evaluation.Records record = ClassDetailActivity.getEvaluationAdapter(activity).getData().get(position);
        if (view.getId() == R.id.tv_evaluation_like) {
            ClassDetailActivity.setTvLikeCount(activity, (TextView) view);
            ClassDetailActivity.getPresenter(activity).voteComment(record.getId(), 2, 927, activity.getRequestTag());
            return;
        }
        ClassDetailActivity.setCommentPosition(activity, position);
        Intent intent = new Intent(activity, CommentsDetailActivity.class);
        intent.putExtra(CommentsDetailActivity.EXTRA_COMMENT_ID, record.getId());
        intent.putExtra(CommentsDetailActivity.EXTRA_TYPE, 2);
        activity.startActivityForResult(intent, 996);
    }
}
