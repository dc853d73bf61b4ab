package listener;

import android.view.View;

import adapter.CourseAdapter;
import hk.teltafen.education.activity.MyCourseActivity;
import hk.teltafen.education.activity.PlayVideoActivity;
import hk.teltafen.education.http.bean.Course;

/**
 * A row of my courses: in manage mode it toggles the row's choice (2 chosen, 3 not) and updates the
 * delete count; otherwise it opens the course.
 */
public class CourseItemClickListener implements CourseAdapter.OnItemClickListener {
    private final MyCourseActivity activity;

    public CourseItemClickListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Course course) {
        if (!activity.manageMode) {
            PlayVideoActivity.start(activity, course.getId(), false);
            return;
        }
        course.setManagerType(course.getManagerType() == 2 ? 3 : 2);
        CourseAdapter adapter = MyCourseActivity.getAdapter(activity);
        adapter.notifyItemChanged(position);
        int chosen = 0;
        for (Course c : adapter.getData()) {
            if (c.getManagerType() == 2) chosen++;
        }
        MyCourseActivity.setDeleteCount(activity, activity.tvDeleteCourse, chosen);
    }
}
