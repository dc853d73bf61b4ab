/*
 * Sums and empties the app's internal cache folder and, when there is one, its external cache
 * folder, and turns byte counts into text with one decimal in B, KB, MB or GB. getCacheSize and
 * clearCache both walk the two folders through the recursive helpers below, and clearCache ends by
 * measuring again, so what it reports is whatever the deletes left behind.
 */
package util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache (its cache folders): how much it holds, and emptying it.
 */
public final class CacheManager {
    private CacheManager() {
    }

    /** The size of the cache, e.g. "0.0B", "12.5KB", "3.2MB". */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is not available, and that
        // folder is then left out of the total.
        if (context.getExternalCacheDir() != null) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return format(size);
    }

    /** Empties the cache and returns its size afterwards. */
    public static String clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
        // The size is measured again instead of returning zero, so files whose delete failed still
        // show up in the result.
        return getCacheSize(context);
    }

    /**
     * A file counts its length and a folder counts the sum of everything beneath it; a missing
     * path, or a folder whose listing returns null, counts as 0.
     */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Everything under dir is removed but dir itself is kept; a subfolder is emptied before its
     * own delete because File.delete does not remove a non-empty folder, and failed deletes are
     * ignored.
     */
    static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Each unit starts at 1024 of the one below it: 1536 bytes gives 1.5 and "1.5KB", while
     * 1048576 bytes gives "1.0MB".
     */
    static String format(long bytes) {
        if (bytes < 1024) {
            return String.format(Locale.CHINA, "%.1fB", (double) bytes);
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fMB", bytes / 1024.0 / 1024);
        }
        return String.format(Locale.CHINA, "%.1fGB", bytes / 1024.0 / 1024 / 1024);
    }
}
