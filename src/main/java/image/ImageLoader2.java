package image;

import android.widget.ImageView;

/**
 * Loads a picture (an avatar, a logo) from a URL into an image view; the instance form of ImageLoader3.
 */
public final class ImageLoader2 {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView imageView) {
        ImageLoader3.loadImage(url, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        ImageLoader3.loadImage(url, imageView);
    }
}
