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

    // ---- added by H ----
    /** A mainland mobile number (11 digits from 1); otherwise toasts why and answers false. */
    public static boolean checkPhone(String phone) {
        if (android.text.TextUtils.isEmpty(phone)) {
            ToastUtils.show(hk.teltafen.education.App.getInstance().getString(hk.teltafen.education.R.string.check_phone_empty));
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.show(hk.teltafen.education.App.getInstance().getString(hk.teltafen.education.R.string.check_phone_invalid));
            return false;
        }
        return true;
    }

    public static void hideSoftInput(android.app.Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
