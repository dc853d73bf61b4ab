/*
 * Builds the picture picker's style: status bar and title bar in the app's primary colour, white
 * title text and a white bottom bar, with a new style object on each call from one shared
 * instance.
 */
package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.PictureParameterStyle;

import hk.teltafen.education.R;

/**
 * The picker's colours, taken from the app's own.
 */
public class PictureStyleFactory {
    private static final PictureStyleFactory INSTANCE = new PictureStyleFactory();

    private PictureStyleFactory() {
    }

    public static PictureStyleFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Colours are resolved through the given context, so it must reach the app's resources.
     */
    public PictureParameterStyle createStyle(Context context) {
        PictureParameterStyle style = new PictureParameterStyle();
        style.pictureStatusBarColor = ContextCompat.getColor(context, R.color.colorPrimary);
        style.pictureTitleBarBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        style.pictureTitleTextColor = ContextCompat.getColor(context, android.R.color.white);
        style.pictureBottomBgColor = ContextCompat.getColor(context, android.R.color.white);
        return style;
    }
}
