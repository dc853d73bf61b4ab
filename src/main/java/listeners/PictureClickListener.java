/*
 * Opens the full-screen preview of one comment's pictures. A tap at a grid position starts
 * PreviewImageActivity with the comment's picture URLs and the tapped index, so the preview begins
 * at that picture.
 */
package listeners;

import android.content.Intent;

import java.util.ArrayList;

import adapters.PictureGridAdapter;
import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.activity.PreviewImageActivity;
import hk.teltafen.education.http.bean.CommentDetailResponse;

/**
 * A comment picture: opens the pictures full screen at the tapped one.
 */
public class PictureClickListener implements PictureGridAdapter.OnItemClickListener {
    private final CommentsDetailActivity activity;
    private final CommentDetailResponse.Comment comment;

    public PictureClickListener(CommentsDetailActivity activity, CommentDetailResponse.Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        // The URLs are put into a new ArrayList because putStringArrayListExtra takes an
        // ArrayList, whatever list type getPictures returns.
        intent.putStringArrayListExtra("IMAGE_URL_LIST", new ArrayList<>(comment.getPictures()));
        // The position is the adapter index of the tap. For example, tapping the third picture
        // sends 2, which indexes the same URL in the list above.
        intent.putExtra("CURRENT_POSITION", position);
        activity.startActivity(intent);
    }
}
