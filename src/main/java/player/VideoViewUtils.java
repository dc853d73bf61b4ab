package player;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the one video view the feed moves from page to page.
 */
public final class VideoViewUtils {
    private VideoViewUtils() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
