package listener;

import java.util.TimerTask;

import hk.teltafen.education.activity.PlayMvActivity;

/**
 * Each tick moves the player screen's seek bar to the playing position.
 */
public class ProgressTimerTask extends TimerTask {
    private final PlayMvActivity activity;

    public ProgressTimerTask(PlayMvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (activity.player.isPrepared()) {
                activity.controlBar.updateMediaSeekBar(activity.player.getCurrentPosition(), activity.player.getDuration());
            }
        });
    }
}
