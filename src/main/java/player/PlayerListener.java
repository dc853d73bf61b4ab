package player;

/**
 * What the player tells its screen (owner: group F; group BC's part is what PlayMvActivity uses).
 */
public interface PlayerListener {
    /** Ready and started; duration in ms. */
    void onPrepared(int duration);

    void onCompletion();

    void onError(int what);
}
