/*
 * Holds a single MediaPlayer and a play list of Items, shared through getInstance(). play(url)
 * resets the player and prepares the URL asynchronously. The prepared callback starts playback
 * only if startWhenPrepared is still set, so a pause() during preparation stops it from starting.
 * The prepared flag guards position, duration, seek and stop. All callbacks go to one
 * PlayerListener. After release(), play or setDisplay creates a new player through init().
 */
package player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.http.bean.Item;

/**
 * The one media player of the app and its play list (EnvironmentImageActivity and PlayMvActivity use
 * it). play(url) prepares the URL and starts it when ready.
 */
public class PlayerManager {
    private static PlayerManager instance;

    private MediaPlayer mediaPlayer;
    private List<Item> playList = new ArrayList<>();
    private int index;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean videoMode;
    private PlayerListener listener;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) instance = new PlayerManager();
        return instance;
    }

    /** Creates the media player if there is none. */
    public void init() {
        if (mediaPlayer != null) return;
        mediaPlayer = new MediaPlayer();
        // When preparation finishes, the player is marked ready and started only if no pause came
        // in between; the duration is then reported.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWhenPrepared) mp.start();
            if (listener != null) listener.onPrepared(mp.getDuration());
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) listener.onCompletion();
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            if (listener != null) listener.onError(what);
            return true;
        });
    }

    public void setPlayList(List<Item> items) {
        setPlayList(items, 0, false);
    }

    /** A new play list at position; autoPlay starts it at once. */
    public void setPlayList(List<Item> items, int position, boolean autoPlay) {
        // The list is copied, so later changes to the caller's list do not reach the player.
        playList = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Clamps position into the list. With 5 items, 7 becomes 4 and -2 becomes 0. An empty list
        // gives max(0, -1) = 0, where getCurrentItem returns null.
        index = Math.max(0, Math.min(position, playList.size() - 1));
        if (autoPlay && getCurrentItem() != null) play(getCurrentItem().getPlayUrl());
    }

    public Item getCurrentItem() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    /** Moves to the next (step 1) or previous (step -1) item; null at either end. */
    public Item move(int step) {
        int next = index + step;
        // At either end the index stays where it was.
        if (next < 0 || next >= playList.size()) return null;
        index = next;
        return playList.get(index);
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
        init();
        mediaPlayer.setDisplay(holder);
    }

    public void play(String url) {
        init();
        // The flag is cleared before reset, so calls made during preparation see an unprepared
        // player and skip position, seek and duration.
        prepared = false;
        startWhenPrepared = true;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        // Clearing the flag also keeps a play still being prepared from starting when it becomes
        // ready.
        startWhenPrepared = false;
        if (isPlaying()) mediaPlayer.pause();
    }

    public void resume() {
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo(position);
    }

    public void stop() {
        // A prepared player is stopped; any other player is reset instead.
        if (mediaPlayer != null && prepared) mediaPlayer.stop();
        else if (mediaPlayer != null) mediaPlayer.reset();
        prepared = false;
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        // Setting the field to null makes init() build a fresh player on the next play or
        // setDisplay.
        mediaPlayer = null;
        prepared = false;
    }
}
