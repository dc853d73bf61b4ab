/*
 * Ties the window's keep-screen-on flag to the video's play state: entering the playing state adds
 * it, and any other play state reported clears it.
 */
package listener;

import android.view.WindowManager;

import com.dueeeke.videoplayer.player.VideoView;

import hk.teltafen.education.activity.PlayVideoActivity;

/**
 * Keeps the course screen on while its video plays.
 */
public class PlayVideoStateListener implements VideoView.OnStateChangeListener {
    private final PlayVideoActivity activity;

    public PlayVideoStateListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Player state changes are ignored; only play states move the flag.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYING) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
