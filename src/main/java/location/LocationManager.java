/*
 * Wraps one Baidu LocationClient in a lazily created singleton and passes each location fix on to
 * registered listeners. Screens call getInstance(), addListener and start(context); the first
 * start builds the client with this object as its callback. A fix with a non-empty city is saved
 * to AccountManager first. Every fix, even one without a city or a null one, then goes to each
 * listener. release() stops the client and drops the instance together with its listeners.
 */
package location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;

/**
 * The app's one location client: screens add a listener and start it; each fix with a city is kept in
 * AccountManager (coordinates and city name) and then handed to every listener.
 */
public class LocationManager extends BDAbstractLocationListener {
    public static LocationManager instance;

    public final List<LocationListener> listeners = new ArrayList<>();
    public LocationClient client;

    public interface LocationListener {
        void onLocationReceived(BDLocation location);
    }

    /**
     * init and getInstance are synchronized on the class, so two threads cannot create two
     * instances.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new LocationManager();
        }
    }

    public static synchronized LocationManager getInstance() {
        init();
        return instance;
    }

    /** Drops the client; the next init() makes a new one. */
    public static synchronized void release() {
        if (instance != null) {
            instance.stop();
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addListener(LocationListener listener) {
        // The contains check keeps a listener from being added twice, so each one is called once
        // per fix.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public void start(Context context) {
        // The client is built only on the first start; later starts reuse it with the context
        // given that first time.
        if (client == null) {
            client = new LocationClient(context);
            client.registerLocationListener(this);
        }
        client.start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getCity() != null && !location.getCity().isEmpty()) {
            AccountManager.getInstance().setLocation(location.getLatitude(), location.getLongitude(), location.getCity());
        }
        // Looping over a copy lets a listener remove itself, or add another, during its callback
        // without a ConcurrentModificationException.
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationReceived(location);
        }
    }
}
