/*
 * Grid tap on the surroundings screen: when the current tab is 1, the screen's image list opens in
 * the full-screen preview at the tapped position; otherwise its video list plays from that
 * position.
 */
package listener;

import android.view.View;

import adapter.ImageAdapter;
import hk.teltafen.education.activity.EnvironmentImageActivity;

/**
 * A surroundings grid item: a picture opens the pictures full screen, a video plays the videos.
 */
public class ImageItemClickListener2 implements ImageAdapter.OnItemClickListener {
    private final EnvironmentImageActivity activity;

    public ImageItemClickListener2(EnvironmentImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any tab value other than 1 takes the video branch.
        if (EnvironmentImageActivity.getCurrentTab(activity) == 1) {
            EnvironmentImageActivity.openPreview(activity, EnvironmentImageActivity.getImages(activity), position);
        } else {
            EnvironmentImageActivity.playVideos(activity, EnvironmentImageActivity.getVideos(activity), position);
        }
    }
}
