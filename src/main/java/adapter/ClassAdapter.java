package adapter;

import android.content.Context;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;

/**
 * Rows of an institution's classes: name, score, comment count and likes. A tap on the row or on
 * its like count goes to the listener with the tapped view.
 */
public class ClassAdapter extends BaseListAdapter<ClassData> {

    public ClassAdapter(Context context) {
        super(context, R.layout.item_class);
    }

    /** Keeps its own copy: the screens empty the list they handed over before the next load. */
    @Override
    public void setData(List<ClassData> data) {
        super.setData(data == null ? null : new ArrayList<>(data));
    }

    @Override
    public void bind(Holder holder, ClassData item, int position) {
        holder.<TextView>view(R.id.tv_item_class_name).setText(item.getName());
        holder.<TextView>view(R.id.tv_item_class_score).setText(item.getAvgScore() == null ? "暂无评分" : DistanceUtils.formatNumber(item.getAvgScore()) + "分");
        holder.<TextView>view(R.id.tv_item_class_discuss).setText(item.getDiscussNum() + "条点评");
        TextView vote = holder.view(R.id.tv_item_vote);
        vote.setText(String.valueOf(item.getVote()));
        vote.setOnClickListener(clickOf(holder));
    }
}
