package adapter;

import android.content.Context;
import android.widget.ImageView;

import hk.teltafen.education.R;

import image.ImageLoader2;

/**
 * A row of an institution's environment images (URLs); a tap goes to the listener.
 */
public class EnvironmentImageAdapter extends BaseListAdapter<String> {

    public EnvironmentImageAdapter(Context context) {
        super(context, R.layout.item_environment_image);
    }

    @Override
    public void bind(Holder holder, String item, int position) {
        ImageLoader2.getInstance().load(item, holder.<ImageView>view(R.id.iv_environment_image));
    }
}
