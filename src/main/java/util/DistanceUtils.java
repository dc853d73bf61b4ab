package util;

import android.os.SystemClock;
import android.text.TextUtils;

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

    /** A mainland mobile number: 11 digits starting with 1. (group I) */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /** A verification code as the server sends it: 4 to 6 digits. */
    public static boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("\\d{4,6}");
    }

    /** 6 to 20 characters without spaces (registration checks its code field with this). */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("\\S{6,20}");
    }

    public static long lastClickTime;

    /** True for a tap less than 500 ms after the previous one (that tap is dropped). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
