/*
 * Control-bar listener for PlayMvActivity that drives the activity's player. Seek uses the bar's
 * progress, and play or pause flips the player and the cover together. Next and previous share
 * skip.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.PlayMvActivity;
import hk.teltafen.education.widget.PlayControlBar;

/**
 * The video screen's control bar: seek to the dragged position, play or pause, next and previous item.
 */
public class PlayMvControlBarListener implements PlayControlBar.PlayControlBarListener {
    private final PlayMvActivity activity;

    public PlayMvControlBarListener(PlayMvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompletion() {
        // The seek runs only when the drag ends, and it jumps to the bar's current progress value.
        activity.player.seekTo(activity.controlBar.getCurrentProgress());
    }

    @Override
    public void playOrPause() {
        // The cover is shown while paused and hidden while playing, matching PlayMvClickListener's
        // resume path.
        if (activity.player.isPlaying()) {
            activity.player.pause();
            activity.coverView.setVisibility(View.VISIBLE);
        } else {
            activity.player.resume();
            activity.coverView.setVisibility(View.GONE);
        }
        // The icon is read back from the player after the toggle.
        activity.controlBar.updatePlayStateIcon(activity.player.isPlaying());
    }

    @Override
    public void playNext() {
        skip(1);
    }

    @Override
    public void playPrevious() {
        skip(-1);
    }

    /**
     * step is +1 for next and -1 for previous.
     */
    private void skip(int step) {
        // A null from move is treated as no item in that direction, so title and playback stay as
        // they are. Otherwise the title is refreshed before playback starts.
        if (activity.player.move(step) == null) return;
        PlayMvActivity.refreshTitleOf(activity);
        PlayMvActivity.startPlaybackOf(activity);
    }
}
