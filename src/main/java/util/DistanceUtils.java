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
}
