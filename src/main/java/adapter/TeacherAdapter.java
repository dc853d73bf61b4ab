package adapter;

import android.content.Context;
import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Teacher;

import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;

/**
 * Rows of an institution's teachers: name, what they teach, score and likes. A tap on the row or on
 * its like count goes to the listener with the tapped view.
 */
public class TeacherAdapter extends BaseListAdapter<Teacher> {

    public TeacherAdapter(Context context) {
        super(context, R.layout.item_teacher);
    }

    /** Keeps its own copy: the screens empty the list they handed over before the next load. */
    @Override
    public void setData(List<Teacher> data) {
        super.setData(data == null ? null : new ArrayList<>(data));
    }

    @Override
    public void bind(Holder holder, Teacher item, int position) {
        holder.<TextView>view(R.id.tv_item_teacher_name).setText(item.getName());
        holder.<TextView>view(R.id.tv_item_teacher_score).setText(item.getScore() == null ? "暂无评分" : DistanceUtils.formatNumber(item.getScore()) + "分");
        holder.<TextView>view(R.id.tv_item_teacher_content).setText(item.getContent());
        TextView vote = holder.view(R.id.tv_item_vote);
        vote.setText(String.valueOf(item.getVote()));
        vote.setOnClickListener(clickOf(holder));
    }
}
