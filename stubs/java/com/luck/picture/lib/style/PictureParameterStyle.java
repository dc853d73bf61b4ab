/*
 * Stand-in for PictureSelector 2's picker colours (no registry here serves it): the colours the app's
 * PictureStyleFactory sets.
 */
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureTitleTextColor;
    public int pictureBottomBgColor;
}
