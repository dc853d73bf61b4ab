/*
 * Binds MediaItem rows of title, publisher and cover through BaseListAdapter, and reports each
 * post's id as the row id.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;

import image.ImageLoader3;

/**
 * Posts: cover (the first picture, or the video's cover), text, publisher; a post's id is its row id.
 */
public class MediaAdapter extends BaseListAdapter<MediaItem> {

    public MediaAdapter(Context context) {
        super(context, R.layout.item_media);
    }

    @Override
    public long getItemId(int position) {
        // Reads the list directly, so position must be in range.
        return data.get(position).getId();
    }

    @Override
    public void bind(Holder holder, MediaItem item, int position) {
        ((TextView) holder.view(R.id.media_title)).setText(item.getTitle());
        ((TextView) holder.view(R.id.media_publisher)).setText(item.getPublisher());
        // A non-empty cover wins, else the first URL of the list, else null; e.g. no cover and
        // URLs [a, b] load a.
        String cover = !TextUtils.isEmpty(item.getCover()) ? item.getCover()
                : item.getUrl() != null && !item.getUrl().isEmpty() ? item.getUrl().get(0) : null;
        ImageLoader3.loadImage(cover, (ImageView) holder.view(R.id.media_cover));
    }
}
