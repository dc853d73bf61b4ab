/*
 * Pager listener for PlayVideoListActivity. Both the first layout and each settled page go through
 * play, which starts that position and asks a DataRequester for its item.
 */
package listener;

import api.DataRequester;

import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.player.widget.controller.ViewPagerLayoutManager;

/**
 * The video feed's pages: the first page laid out and each page settled on starts playing, and its
 * counts are fetched (1110).
 */
public class PageSelectedListener implements ViewPagerLayoutManager.OnViewPagerListener {
    public final PlayVideoListActivity activity;

    public PageSelectedListener(PlayVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        // The first layout plays the activity's playIndex.
        play(activity.playIndex);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // A restart is skipped when the settled page is already playing. A paused video on that
        // same page is started again.
        if (position != activity.playingPosition || !activity.videoView.isPlaying()) {
            play(position);
        }
    }

    /**
     * A null item returns early, so neither playback nor the request happens.
     */
    void play(int position) {
        MediaItem item = activity.videoAdapter.getItem(position);
        if (item == null) {
            return;
        }
        activity.startPlay(position);
        // A new DataRequester is made on each call, and the request carries the activity's tag.
        new DataRequester().request(item, 1110, activity.getRequestTag());
    }
}
