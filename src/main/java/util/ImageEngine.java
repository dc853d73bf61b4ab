package util;

import android.content.Context;
import android.widget.ImageView;

import image.ImageLoader3;

/**
 * The picture loader handed to the picker: loads through the app's own image loader.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {
    private static final ImageEngine INSTANCE = new ImageEngine();

    private ImageEngine() {
    }

    public static ImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader3.loadImage(url, imageView);
    }
}
