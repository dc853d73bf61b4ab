/*
 * Binds course rows into item_course on top of BaseListAdapter, keeps a copy of each list it is
 * given, and extends the click callback to include the tapped course.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Course;
import image.ImageLoader3;

/**
 * Course rows: cover, name, grade and subject with the institution, views. A row's check mark shows
 * in manage mode (managerType 2 = chosen, 3 = not chosen; 1 = normal, no mark).
 */
public class CourseAdapter extends BaseListAdapter<Course> {

    /**
     * This is a separate interface from the base one, so this setter is an overload and does not
     * replace the base setter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Course course);
    }

    public CourseAdapter(Context context) {
        super(context, R.layout.item_course);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wraps the listener in a base listener that looks up the course at tap time, so the
        // course matches the current list; passing null clears the base listener.
        super.setOnItemClickListener(listener == null ? null : (view, position) -> listener.onItemClick(view, position, getItem(position)));
    }

    /** Keeps its own copy of the courses. */
    @Override
    public void setData(List<Course> data) {
        // Copying means later changes to the caller's list stay off screen until setData is called
        // again.
        super.setData(data == null ? null : new ArrayList<>(data));
    }

    @Override
    public void bind(Holder holder, Course course, int position) {
        holder.<TextView>view(R.id.tv_course_name).setText(course.getName());
        // Grade and subject are joined without a space, then " · " and the institution follow; for
        // example "三年级" + "数学" + " · " + "X" gives "三年级数学 · X". A null part prints as "null".
        holder.<TextView>view(R.id.tv_course_info).setText(course.getGradeName() + course.getSubjectName() + " · " + course.getEntrName());
        holder.<TextView>view(R.id.tv_course_views).setText(course.getShowNum() + "人已观看");
        ImageLoader3.loadImage(course.getCover(), holder.<ImageView>view(R.id.iv_course_cover));
        int type = course.getManagerType();
        ImageView check = holder.view(R.id.iv_course_check);
        // Type 1 hides the mark, type 2 shows it selected, and 3 or any other value shows it
        // unselected.
        check.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        check.setSelected(type == 2);
    }
}
