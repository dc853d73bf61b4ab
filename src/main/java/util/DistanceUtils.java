package util;

import account.AccountManager;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.app.Activity;
import android.text.TextUtils;

import android.webkit.WebView;
import android.widget.EditText;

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

    /** Hides the soft keyboard from the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Whether the user is outside the area where courses play: true while the app knows no location
     * for the user.
     */
    public static boolean isOutOfRange() {
        AccountManager account = AccountManager.getInstance();
        return account.getLatitude() == 0 && account.getLongitude() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Done with an input box: it loses the focus and the keyboard goes. */
    public static void handleInput(Activity activity, EditText input) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }

    /** A mainland mobile number (see isValidPhone); otherwise toasts why and answers false. */
    public static boolean checkPhone(String phone) {
        if (android.text.TextUtils.isEmpty(phone)) {
            ToastUtils.show(hk.teltafen.education.App.getInstance().getString(hk.teltafen.education.R.string.check_phone_empty));
            return false;
        }
        if (!isValidPhone(phone)) {
            ToastUtils.show(hk.teltafen.education.App.getInstance().getString(hk.teltafen.education.R.string.check_phone_invalid));
            return false;
        }
        return true;
    }

    public static long lastClickTime;

    /** A tap within 500 ms of the last one that was let through. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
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

    /** 1 男, 2 女, else "". */
    public static String getSexText(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    /** A mainland resident id card number: 17 digits and a check character (digit or X) that matches them. */
    public static boolean isIdCard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
    }

    // ---- institution screens ----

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

    /** A verification code as the server sends it: 4 to 6 digits. */
    public static boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("\\d{4,6}");
    }

    /** 6 to 20 characters without spaces (registration checks its code field with this). */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("\\S{6,20}");
    }
}
