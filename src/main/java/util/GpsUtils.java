/*
 * Tells whether the GPS location provider is switched on; without a location service the answer is
 * false.
 */
package util;

import android.content.Context;
import android.location.LocationManager;

/**
 * The device's satellite positioning.
 */
public final class GpsUtils {
    private GpsUtils() {
    }

    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This reports only the provider setting, not whether a position fix exists.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
