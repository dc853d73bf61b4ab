/*
 * Feeds each banner image to Glide and then, after converting the path with toString, to Picasso,
 * and both load into the same ImageView; a null path throws at the toString call.
 */
package hk.teltafen.education.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载器
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片
        Glide.with(context).load(path).into(imageView);

        //Picasso 加载图片
        Picasso.with(context).load(path.toString()).into(imageView);
    }
}
