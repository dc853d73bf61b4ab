package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Course;
import image.ImageLoader3;

/**
 * Course rows: cover, name, grade and subject with the institution, views. A row's check mark shows
 * in manage mode (managerType 2 = chosen, 3 = not chosen; 1 = normal, no mark).
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Course course);
    }

    private final LayoutInflater inflater;
    private List<Course> data = new ArrayList<>();
    private OnItemClickListener listener;

    public CourseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Course> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void appendData(List<Course> more) {
        if (more == null || more.isEmpty()) return;
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public List<Course> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Course course = data.get(position);
        holder.name.setText(course.getName());
        holder.info.setText(course.getGradeName() + course.getSubjectName() + " · " + course.getEntrName());
        holder.views.setText(course.getShowNum() + "人已观看");
        ImageLoader3.loadImage(course.getCover(), holder.cover);
        int type = course.getManagerType();
        holder.check.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        holder.check.setSelected(type == 2);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onItemClick(v, pos, data.get(pos));
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final ImageView check;
        final TextView name;
        final TextView info;
        final TextView views;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_course_cover);
            check = itemView.findViewById(R.id.iv_course_check);
            name = itemView.findViewById(R.id.tv_course_name);
            info = itemView.findViewById(R.id.tv_course_info);
            views = itemView.findViewById(R.id.tv_course_views);
        }
    }
}
