package listener;

import android.view.View;

import hk.teltafen.education.activity.PlayMvActivity;
import player.PlayerListener;
import util.ToastUtils;

/**
 * The player's news for the video screen: ready → the bar shows the length and the pause icon; done →
 * the next item of the list plays, or the pause icon goes back to play; error → a toast.
 */
public class PlayMvPlayerCallback implements PlayerListener {
    private final PlayMvActivity activity;

    public PlayMvPlayerCallback(PlayMvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(int duration) {
        activity.coverView.setVisibility(View.GONE);
        activity.controlBar.updateDuration(duration);
        activity.controlBar.updatePlayStateIcon(true);
    }

    @Override
    public void onCompletion() {
        if (activity.player.move(1) != null) {
            PlayMvActivity.refreshTitleOf(activity);
            PlayMvActivity.startPlaybackOf(activity);
        } else {
            activity.controlBar.updatePlayStateIcon(false);
        }
    }

    @Override
    public void onError(int what) {
        activity.controlBar.updatePlayStateIcon(false);
        ToastUtils.show("视频播放失败");
    }
}
