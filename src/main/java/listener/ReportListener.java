package listener;

import com.dueeeke.videoplayer.player.VideoView;

import hk.teltafen.education.activity.PlayVideoListActivity;

import util.ToastUtils;

/**
 * The video feed's player: a video that cannot be played is reported to the user.
 */
public class ReportListener implements VideoView.OnStateChangeListener {
    public final PlayVideoListActivity activity;

    public ReportListener(PlayVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            ToastUtils.show("视频播放失败");
        }
    }
}
