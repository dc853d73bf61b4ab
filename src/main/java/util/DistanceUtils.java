package util;

import android.webkit.WebView;

/**
 * Helpers the screens share.
 */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    /** Shows server HTML in a web view; baseUrl resolves its relative links and may be null. */
    public static void loadHtml(WebView webView, String html, String baseUrl) {
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    /** The page (from 1) that follows count rows loaded size at a time. */
    public static int getPageNo(int count, int size) {
        return count / size + 1;
    }

    /** A count as shown under an icon: 12345 -> "1.2w", smaller ones as they are. */
    public static String formatCount(int count) {
        if (count >= 10000) {
            return String.format(java.util.Locale.ROOT, "%.1fw", count / 10000f);
        }
        return String.valueOf(count);
    }
}
