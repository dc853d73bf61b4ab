/*
 * Shows or hides a cover over a video page to follow the player's play state, plugged into the
 * player as a control component.
 */
package hk.teltafen.education.player.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * A video page's cover: shown until the video plays, shown again when it stops.
 */
public class CoverView extends FrameLayout implements IControlComponent {

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Buffering states keep the current visibility, so a stall in the middle of playback does
        // not bring the cover back.
        if (playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED) {
            return;
        }
        // Playing and paused both hide the cover, and every other state shows it.
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
