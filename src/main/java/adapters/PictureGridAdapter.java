/*
 * Loads each picture string into the image view of an item_grid_image cell through ImageLoader3.
 * Taps report only the position, so the listener must look up the picture itself.
 */
package adapters;

import android.content.Context;
import android.widget.ImageView;

import adapter.BaseListAdapter;
import hk.teltafen.education.R;
import image.ImageLoader3;

/**
 * A comment's pictures in a grid; a tap tells the position.
 */
public class PictureGridAdapter extends BaseListAdapter<String> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PictureGridAdapter(Context context) {
        super(context, R.layout.item_grid_image);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // A null listener clears the handler rather than installing a lambda that would call null.
        setOnItemClickListener(listener == null ? null : (view, position) -> listener.onItemClick(position));
    }

    @Override
    public void bind(Holder holder, String item, int position) {
        ImageLoader3.loadImage(item, holder.<ImageView>view(R.id.iv_picture));
    }
}
