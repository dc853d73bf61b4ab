/*
 * Provides one lazily created handler bound to the main looper. post turns a ResponseEvent into a
 * message whose what is the event's what, and handleMessage passes each message to the
 * dispatcher's listeners on the main thread.
 */
package event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings answers and system state onto the main thread and dispatches them.
 */
public class UiEventHandler extends Handler {
    public static UiEventHandler instance;

    public final EventDispatcher dispatcher = new EventDispatcher();

    public UiEventHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * It is synchronized so that two threads calling it first at the same moment cannot build two
     * handlers, each with its own dispatcher.
     */
    public static synchronized UiEventHandler getInstance() {
        if (instance == null) {
            instance = new UiEventHandler();
        }
        return instance;
    }

    public static Handler getHandler() {
        return getInstance();
    }

    public EventDispatcher getDispatcher() {
        return dispatcher;
    }

    public void post(ResponseEvent event) {
        // The message's obj is the event itself, which ResponseListener checks for before it reads
        // the tag.
        sendMessage(obtainMessage(event.getWhat(), event));
    }

    @Override
    public void handleMessage(Message msg) {
        dispatcher.dispatch(msg.what, msg);
    }
}
