/*
 * Reads the screen width and converts dp to pixels from the display metrics of the App instance.
 */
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

    /**
     * dp times density, rounded: 10 dp at density 2.0 gives 20 px.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * App.getInstance().getResources().getDisplayMetrics().density);
    }
}
