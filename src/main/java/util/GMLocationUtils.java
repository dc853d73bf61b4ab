package util;

import android.os.SystemClock;
import android.text.TextUtils;

import account.AccountManager;

import hk.teltafen.education.http.bean.UserInfo;

/**
 * The signed-in parent's profile as text (gender, address) and a guard against double taps.
 */
public final class GMLocationUtils {
    /** Taps closer than this to the previous one are dropped. */
    public static final long FAST_CLICK_MS = 500;
    public static long lastClickTime;

    private GMLocationUtils() {
    }

    /** 1 男, 2 女, else 未设置. */
    public static String getGenderText(int gender) {
        return gender == 1 ? "男" : gender == 2 ? "女" : "未设置";
    }

    /** The inverse of getGenderText: 男 1, 女 2, else 0. */
    public static int parseGender(String text) {
        return "男".equals(text) ? 1 : "女".equals(text) ? 2 : 0;
    }

    /** The signed-in parent's region names and street address, space separated; "" when signed out. */
    public static String getAddressText() {
        UserInfo user = AccountManager.getInstance().getUserInfo();
        if (user == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{user.getProvinceName(), user.getCityName(), user.getCountyName(), user.getAddress()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) text.append(' ');
                text.append(part);
            }
        }
        return text.toString();
    }

    /** True when this tap comes too soon after the previous one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }
}
