/*
 * Stand-in for PictureSelector 2's image-loading hook (no registry here serves it): the picker loads
 * pictures through the engine the app gives it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
