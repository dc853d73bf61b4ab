package event;

import android.os.Message;

/**
 * Receives every message the UI event handler dispatches: 51/52/53 carry a ResponseEvent in
 * msg.obj, 11/12 tell that the network came up or went down.
 */
public interface OnEventListener {
    void onEvent(int event, Message msg);
}
