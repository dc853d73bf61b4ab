package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry here). It does not
 * locate: once started it answers, on the main thread, with the place the system property
 * {@code location.place} gives ("latitude,longitude,city"; by default a place in Chengdu). While the
 * app lacks the location permission it answers nothing.
 */
public class LocationClient {
    public static final String DEFAULT_PLACE = "30.6598,104.0633,成都市";

    public final Context context;
    public final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String[] place = System.getProperty("location.place", DEFAULT_PLACE).split(",");
        final BDLocation location = new BDLocation(Double.parseDouble(place[0].trim()), Double.parseDouble(place[1].trim()),
                place.length > 2 ? place[2].trim() : "");
        handler.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
