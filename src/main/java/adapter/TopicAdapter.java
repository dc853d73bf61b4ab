package adapter;

import android.content.Context;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.TopicListData;

/**
 * Topics of no institution to choose from, one cell each: "#title".
 */
public class TopicAdapter extends BaseListAdapter<TopicListData> {

    public TopicAdapter(Context context) {
        super(context, R.layout.item_topic_grid);
    }

    @Override
    public void bind(Holder holder, TopicListData item, int position) {
        ((TextView) holder.view(R.id.topic_grid_title)).setText("#" + item.getTitle());
    }
}
