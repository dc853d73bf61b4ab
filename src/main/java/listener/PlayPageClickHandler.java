/*
 * Fits the shared play-page controls to the photo list screen, reading and writing that screen's
 * state through its static accessors. Each click first swaps a missing post for the screen's own,
 * then runs the parent's switch. The helper is built on first use and stored on the screen, so
 * later clicks reuse it.
 */
package listener;

import android.view.View;

import api.ApiCallbackList;

import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.activity.UserHomepageActivity;
import hk.teltafen.education.activity.fragment.DialogCommentFragment;
import hk.teltafen.education.http.bean.MediaItem;

/**
 * PhotoListActivity's controls (see {@link PlayPageActions}): the avatar goes back to the
 * publisher's home page when the post was opened from there; the share sheet shows the first image.
 */
public class PlayPageClickHandler extends PlayPageActions<PhotoListActivity> {

    public PlayPageClickHandler(PhotoListActivity activity) {
        super(activity);
    }

    @Override
    ApiCallbackList helper() {
        // If the screen already holds a helper it is returned; otherwise a new one goes through
        // setHelper, and whatever that returns is handed back.
        ApiCallbackList helper = PhotoListActivity.getHelper(activity);
        return helper != null ? helper : PhotoListActivity.setHelper(activity, new ApiCallbackList<>());
    }

    @Override
    public void onNormalClickWidget(View view, MediaItem item, int code) {
        // A null item becomes the screen's current post, so every branch of the parent switch
        // reads a real post.
        super.onNormalClickWidget(view, item == null ? PhotoListActivity.getMediaItem(activity) : item, code);
    }

    @Override
    void openPublisher(MediaItem item) {
        // The screen finishes only when it was opened from a home page and that page's user is the
        // post's publisher; any other case opens a new home page.
        if (PhotoListActivity.isFromHomepage(activity) && PhotoListActivity.getHomepageUserId(activity) == item.getUserId()) {
            activity.finish();
        } else {
            UserHomepageActivity.start(activity, item.getUserId(), item.getRoleType(), 0);
        }
    }

    @Override
    void showCommentCount(MediaItem commented) {
        activity.commentCountView.setText(String.valueOf(commented.getMediaStat().getCommentNum()));
    }

    @Override
    void keepCommentSheet(DialogCommentFragment comments) {
        PhotoListActivity.setCommentFragment(activity, comments);
    }

    @Override
    int fromWhere() {
        return PhotoListActivity.getFromWhere(activity);
    }

    @Override
    String shareImage(MediaItem item) {
        // The share image is always the first entry of the screen's image URL list.
        return PhotoListActivity.getImageUrls(activity).get(0);
    }

    @Override
    void delete() {
        activity.requestMediaAction();
    }
}
