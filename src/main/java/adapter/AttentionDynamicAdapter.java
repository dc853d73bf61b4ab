/*
 * Binds followed users' posts into item_media rows, showing the title, the publisher and one cover
 * image chosen from the post's fields.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AttentionDynamic;

import image.ImageLoader3;

/**
 * The posts of the users followed: cover (the first picture, or the video's cover), text, publisher.
 */
public class AttentionDynamicAdapter extends BaseListAdapter<AttentionDynamic> {

    public AttentionDynamicAdapter(Activity activity) {
        super(activity, R.layout.item_media);
    }

    @Override
    public void bind(Holder holder, AttentionDynamic item, int position) {
        ((TextView) holder.view(R.id.media_title)).setText(item.getTitle());
        ((TextView) holder.view(R.id.media_publisher)).setText(item.getPublisher());
        // A non-empty cover wins; otherwise the first entry of the url list is used, and with no
        // urls the loader gets null. For example, cover "" with urls [a.jpg, b.jpg] loads a.jpg.
        String cover = !TextUtils.isEmpty(item.getCover()) ? item.getCover()
                : item.getUrl() != null && !item.getUrl().isEmpty() ? item.getUrl().get(0) : null;
        ImageLoader3.loadImage(cover, (ImageView) holder.view(R.id.media_cover));
    }
}
