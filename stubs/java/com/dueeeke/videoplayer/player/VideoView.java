/*
 * Stand-in for DKVideoPlayer's VideoView (no registry here serves it): a plain frame that keeps the
 * player's state and tells its controller and listeners of each change; no decoding, nothing drawn.
 * start() with a URL goes PREPARING → PREPARED → PLAYING; without one it goes to ERROR. Only the members
 * the app calls.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Kept only; no playback ever runs or completes here, so looping changes nothing.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoController(BaseVideoController controller) {
        removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** The one listener told of each state change; null removes the ones added. */
    public void setReportListener(OnStateChangeListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void start() {
        if (playState == STATE_PAUSED) {
            resume();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        // All three states are reported within this one call, with nothing loaded in between; the
        // library reports PREPARED and PLAYING later, once the media is ready.
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (playState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        if (playState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /**
     * Nothing here switches to PLAYER_FULL_SCREEN, so this stays false, and onBackPressed always
     * returns false.
     */
    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    /** Back leaves full screen first; true when it did. */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(state);
    }

    private void setPlayerState(int state) {
        playerState = state;
        if (controller != null) controller.setPlayerState(state);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(state);
    }

    // ---- PlayVideoListActivity ----
    private com.dueeeke.videoplayer.render.RenderViewFactory renderViewFactory;

    /**
     * The factory is only stored; nothing is ever rendered with it.
     */
    public void setRenderViewFactory(com.dueeeke.videoplayer.render.RenderViewFactory renderViewFactory) {
        this.renderViewFactory = renderViewFactory;
    }
}
