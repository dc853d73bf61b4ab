package event;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each message to every registered listener.
 */
public class EventDispatcher {
    public final List<OnEventListener> listeners = new ArrayList<>();

    public void register(OnEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(OnEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(int event, Message msg) {
        // A listener may unregister itself (a screen that finishes) while the event goes round.
        for (OnEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event, msg);
        }
    }
}
