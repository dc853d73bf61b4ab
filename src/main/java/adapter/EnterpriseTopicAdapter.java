/*
 * Binds topic rows into item_topic on top of BaseListAdapter; row taps go through the base item
 * listener.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.TopicListData;

import image.ImageLoader3;

/**
 * Institutions' topics to choose from, one row each: cover, "#title", description and institution.
 */
public class EnterpriseTopicAdapter extends BaseListAdapter<TopicListData> {

    public EnterpriseTopicAdapter(Context context) {
        super(context, R.layout.item_topic);
    }

    /**
     * The title gets a leading "#", so a title of "读书" shows as "#读书"; a null title shows as
     * "#null".
     */
    @Override
    public void bind(Holder holder, TopicListData item, int position) {
        ((TextView) holder.view(R.id.topic_title)).setText("#" + item.getTitle());
        ((TextView) holder.view(R.id.topic_desc)).setText(item.getDesciption());
        ((TextView) holder.view(R.id.topic_enter_name)).setText(item.getEnterName());
        ImageLoader3.loadImage(item.getCoverImg(), (ImageView) holder.view(R.id.topic_cover));
    }
}
