package player;

/**
 * What the player tells its screen.
 */
public interface PlayerListener {
    /** Ready and started; duration in ms. */
    void onPrepared(int duration);

    void onCompletion();

    void onError(int what);
}
