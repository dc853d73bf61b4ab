/*
 * Plays the current item of the shared PlayerManager as full-screen video on a SurfaceView, with a
 * title bar, a control bar and a cover image over it. onCreate closes any earlier instance,
 * registers this one with ActivityManager, initialises the player and wires the views, but
 * playback only begins once surfaceCreated hands the surface holder to the player. onResume
 * attaches the player listener and starts a once-per-second progress timer. onPause detaches both,
 * then either tears the player down if the activity is finishing or pauses it and shows the cover.
 */
package hk.teltafen.education.activity;

import manager.ActivityManager;

import listener.ProgressTimerTask;
import listener.PlayMvClickListener;
import listener.PlayMvPlayerCallback;
import listener.PlayMvControlBarListener;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import event.ResponseEvent;

import player.PlayerManager;
import player.PlayerListener;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Item;
import hk.teltafen.education.widget.PlayControlBar;
import hk.teltafen.education.widget.PlayMvTitleBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import util.Logger;

public class PlayMvActivity extends BaseActivity implements SurfaceHolder.Callback {

    public final static String TAG = PlayMvActivity.class.getName();

    public PlayerManager player;
    public ImageView coverView;
    public SurfaceView surfaceView;
    public PlayControlBar controlBar;
    public PlayMvTitleBar titleBar;
    public Timer timer;

    /**
     * Attached in onResume and removed in onPause, so player callbacks reach this activity only
     * while it is in the foreground.
     */
    public final PlayerListener playerListener = new PlayMvPlayerCallback(this);

    public final PlayControlBar.PlayControlBarListener controlBarListener = new PlayMvControlBarListener(this);
    /**
     * Rebuilt on every startTimer call because a cancelled TimerTask cannot be scheduled again.
     */
    public TimerTask progressTask;

    /**
     * Does nothing when the player has no current item; otherwise it switches the player to video
     * mode before playing that item's URL.
     */
    private void startPlayback() {
        Item item = player.getCurrentItem();
        if (item == null) {
            return;
        }
        player.setVideoMode(true);
        player.play(item.getPlayUrl());
    }

    private void refreshTitle() {
        Item item = player.getCurrentItem();
        if (item != null) {
            titleBar.refresh(item.getTitle());
        }
    }

    /**
     * Calling stopTimer first nulls both fields, so each call schedules a fresh Timer and task and
     * a repeated onResume never leaves two timers running.
     */
    private synchronized void startTimer() {
        stopTimer();

        if (timer == null) {
            timer = new Timer();
        }

        if (progressTask == null) {
            progressTask = new ProgressTimerTask(this);
        }

        // Runs ProgressTimerTask at once and then every 1000 ms on the Timer's background thread.
        timer.schedule(progressTask, 0, 1000);
    }

    private void stopTimer() {
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled task from the timer's queue before the reference is
            // cleared.
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Closes any PlayMvActivity that ActivityManager still tracks before this one registers
        // itself at the addActivity call below.
        ActivityManager.getInstance().finishActivity(PlayMvActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_mv);
        ActivityManager.getInstance().addActivity(this);
        player = PlayerManager.getInstance();

        titleBar = findViewById(R.id.view_mv_title_bar);
        controlBar = findViewById(R.id.control_bar);
        controlBar.setPlayControlBarListener(controlBarListener);
        coverView = findViewById(R.id.iv_mv_cover);
        // The player is initialised before isPlaying is read, so the play/pause icon reflects the
        // initialised state.
        player.init();
        controlBar.updatePlayStateIcon(player.isPlaying());

        surfaceView = findViewById(R.id.player_playback_surface_view);
        // Registering the callback is what eventually starts playback, through surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        refreshTitle();
        coverView.setOnClickListener(new PlayMvClickListener(this));
    }

    @Override
    public void onError(ResponseEvent event) {
        // The three response handlers only filter out events tagged for other requests and take no
        // further action.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, "onDestroy");
        ActivityManager.getInstance().removeActivity(this);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopTimer();

        // Detached before stopping or pausing so no player callback reaches an activity that is
        // leaving the foreground.
        player.setPlayerListener(null);
        Logger.log(TAG, "onPause");
        // A finishing activity stops and releases the player and empties its playlist; otherwise
        // the player is paused only if it was playing, and the cover is shown over the frozen
        // surface.
        if (isFinishing()) {
            player.stop();
            player.release();
            player.setPlayList(new ArrayList<Item>());
            finish();
        } else if (player.isPlaying()) {
            player.pause();
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        Logger.log(TAG, "onResume");
        player.setPlayerListener(this.playerListener);
        refreshTitle();

        startTimer();
        showControls(true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch while the control bar is hidden brings back both bars; the event is still passed
        // on to the superclass.
        if (controlBar.getVisibility() != View.VISIBLE) {
            showControls(true);
        }
        return super.onTouchEvent(event);
    }

    public void showControls(boolean isShow) {
        if (isShow) {
            controlBar.show();
            titleBar.show();
        } else {
            controlBar.hide();
            titleBar.hide();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.log(TAG, "surfaceCreated");
        try {
            // The display must be set before playback starts so the video has a surface; any
            // exception is printed and swallowed, leaving the player idle.
            player.setDisplay(holder);
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { }

    /**
     * Returns false when the player field is null, without calling into the player.
     */
    private boolean isPlayerPrepared() {
        return player != null && player.isPrepared();
    }

    private void handleState(boolean playerPrepared, String contentType, boolean visible) {

    }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }


    // ---- for the player callback and the control bar listener ----

    public static void startPlaybackOf(PlayMvActivity activity) {
        activity.startPlayback();
    }

    public static void refreshTitleOf(PlayMvActivity activity) {
        activity.refreshTitle();
    }
}
