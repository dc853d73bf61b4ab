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

    // ---- added by group A (institution screens) ----

    /** A number with at most one decimal, without a trailing ".0" (12.0 -> "12", 4.55 -> "4.6"); null -> "0". */
    public static String formatNumber(Float number) {
        if (number == null) {
            return "0";
        }
        java.math.BigDecimal value = new java.math.BigDecimal(Float.toString(number)).setScale(1, java.math.RoundingMode.HALF_UP);
        return value.stripTrailingZeros().toPlainString();
    }

    /** A score for display: one decimal, "0.0" when there is none. */
    public static String formatScore(Float score) {
        return String.format(java.util.Locale.ROOT, "%.1f", score == null ? 0f : score);
    }

    /** The Chinese name of a day of the week, 1 (一) to 7 (日); "" for other numbers. */
    public static String getWeekName(int week) {
        String[] names = {"一", "二", "三", "四", "五", "六", "日"};
        return week >= 1 && week <= 7 ? names[week - 1] : "";
    }

    /** A distance in km with one decimal (2.35 -> "2.4"). */
    public static String round(double value) {
        return new java.math.BigDecimal(Double.toString(value)).setScale(1, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < 1e-9;
    }
}
