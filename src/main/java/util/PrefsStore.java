/*
 * Wraps one private preferences file, "education_prefs", with typed reads and writes, a search
 * history kept as one newline-joined string, and a WeChat profile stored as JSON and read back
 * with Gson. Every write goes through apply, which updates the in-memory values at once and writes
 * the file to disk later.
 */
package util;

import android.text.TextUtils;
import com.google.gson.Gson;
import hk.teltafen.education.http.bean.WxUserInfoResponse;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public final class PrefsStore {
    public static final String NAME = "education_prefs";

    private PrefsStore() {
    }

    /**
     * The file is looked up by name on each call; Android returns the same preferences object for
     * the same name within a process.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** The keywords searched (KEY_SEARCH_HISTORY), latest first. */
    public static java.util.List<String> getSearchHistory(Context context) {
        String stored = prefs(context).getString("KEY_SEARCH_HISTORY", "");
        java.util.List<String> list = new java.util.ArrayList<>();
        // The empty default splits into one empty entry, which is skipped, so an empty history
        // gives an empty list.
        for (String keyword : stored.split("\n")) {
            if (!keyword.isEmpty()) list.add(keyword);
        }
        return list;
    }

    /** Puts a keyword first in the search history (once), keeping at most 10. */
    public static void addSearchHistory(Context context, String keyword) {
        java.util.List<String> list = getSearchHistory(context);
        // Removing before inserting keeps each keyword once: adding "b" to [a, b, c] gives [b, a,
        // c].
        list.remove(keyword);
        list.add(0, keyword);
        // Only the first 10 entries are written back, so an 11th keyword pushes out the oldest
        // one.
        prefs(context).edit().putString("KEY_SEARCH_HISTORY",
                android.text.TextUtils.join("\n", list.subList(0, Math.min(10, list.size())))).apply();
    }

    /** The WeChat profile kept under KEY_WX_USER_INFO (as JSON), or null. */
    public static WxUserInfoResponse getWxUserInfo(Context context) {
        String json = getString(context, "KEY_WX_USER_INFO", "");
        // An empty or absent value gives null without calling Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WxUserInfoResponse.class);
    }
}
