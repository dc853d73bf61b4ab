package util;

import android.util.Log;

/**
 * Debug logging under the caller's tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
