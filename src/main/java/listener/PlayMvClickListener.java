/*
 * Click listener for PlayMvActivity's cover. It resumes the player, hides the cover, updates the
 * bar's icon and shows the controls.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.PlayMvActivity;

/**
 * The paused cover: a tap resumes playback and shows the controls.
 */
public class PlayMvClickListener implements View.OnClickListener {
    private final PlayMvActivity activity;

    public PlayMvClickListener(PlayMvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.player.resume();
        activity.coverView.setVisibility(View.GONE);
        // The icon is read from isPlaying after resume rather than set to true, so it follows the
        // player's actual state.
        activity.controlBar.updatePlayStateIcon(activity.player.isPlaying());
        activity.showControls(true);
    }
}
