/*
 * Switches the teacher detail to another teacher from the strip: it updates the adapter's
 * selection and the activity's position, id and comment page, then sends the detail and comment
 * requests.
 */
package listener;

import android.view.View;

import adapter.TeacherTabAdapter;

import hk.teltafen.education.activity.TeacherDetailActivity;

/**
 * A teacher in the teacher detail's strip: selects them and loads their detail (932) and first
 * page of comments (926).
 */
public class TeacherSelectListener implements TeacherTabAdapter.OnTeacherSelectListener {
    public final TeacherDetailActivity activity;
    public final TeacherTabAdapter adapter;

    public TeacherSelectListener(TeacherDetailActivity activity, TeacherTabAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the teacher already selected sends no requests and keeps the current comment
        // page.
        if (position == adapter.getSelectedPosition()) {
            return;
        }
        adapter.setSelectedPosition(position);
        activity.teacherPosition = position;
        // The id is read from the list at the tapped position and must be set before the two
        // requests below, which both send it.
        activity.teacherId = activity.teachers.get(position).getId();
        // The page is reset so that the comments start again from the first page.
        activity.page = 1;
        activity.requestHelper.requestTeacherDetail(activity.teacherId, activity.stbId, 932, activity.getRequestTag());
        activity.requestHelper.getEvaluationList(activity.page, 20, activity.teacherId, 3, activity.stbId, 926, activity.getRequestTag());
    }
}
