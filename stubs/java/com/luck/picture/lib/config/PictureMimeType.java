/*
 * Stand-in for PictureSelector 2's media types (no registry here serves it). Only the members the app
 * calls: the chooser kinds (ofAll/ofImage/ofVideo) and tests on a MIME type string.
 */
package com.luck.picture.lib.config;

import java.net.URLConnection;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** The chooser kind of a MIME type: video → TYPE_VIDEO, anything else → TYPE_IMAGE. */
    public static int getMimeType(String mimeType) {
        return isHasVideo(mimeType) ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isJPEG(String mimeType) {
        return mimeType != null && (mimeType.equals("image/jpeg") || mimeType.equals("image/jpg"));
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.equals("image/gif");
    }

    /** The MIME type of a file by its name ("a.png" → "image/png"); image/jpeg when unknown. */
    public static String fileToType(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        if (type == null && path != null) {
            String p = path.toLowerCase();
            if (p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov")) type = "video/mp4";
            else if (p.endsWith(".webp")) type = "image/webp";
        }
        return type == null ? "image/jpeg" : type;
    }
}
