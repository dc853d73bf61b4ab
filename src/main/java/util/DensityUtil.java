package util;

import hk.teltafen.education.App;

/**
 * Screen sizes and dp conversions.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels on this screen (added by group A). */
    public static int dp2px(float dp) {
        return (int) (dp * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
