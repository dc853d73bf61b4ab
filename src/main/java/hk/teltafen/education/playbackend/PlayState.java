/*
 * Ten playback states; the enum itself enforces no order between them.
 */
package hk.teltafen.education.playbackend;

public enum PlayState {
    IDLE, INITIALIZED, PREPARING, PREPARED,
    STARTED, PAUSED, STOPPED, PLAYBACK_COMPLETED,
    ERROR, END
}
