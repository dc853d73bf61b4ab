/*
 * Opens CommentsDetailActivity for a comment row tapped on the institution detail. It passes the
 * comment's id and type 1.
 */
package listener;

import android.content.Intent;
import android.view.View;

import adapter.FileUploader;

import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.activity.InstitutionsDetailActivity;

/**
 * A comment row on the institution detail (its like count included): opens the comment detail.
 */
public class CommentItemClickListener2 implements FileUploader.OnItemClickListener {
    public final InstitutionsDetailActivity activity;

    public CommentItemClickListener2(InstitutionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, CommentsDetailActivity.class);
        // The comment is looked up by position in commentAdapter's current data when the tap
        // happens.
        intent.putExtra(CommentsDetailActivity.EXTRA_COMMENT_ID, activity.commentAdapter.getData().get(position).getId());
        intent.putExtra(CommentsDetailActivity.EXTRA_TYPE, 1);
        // The screen is started without a result, so the comment row is not updated on return.
        activity.startActivity(intent);
    }
}
