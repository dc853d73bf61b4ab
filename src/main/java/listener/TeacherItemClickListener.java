package listener;

import android.content.Intent;
import android.view.View;

import adapter.TeacherAdapter;

import hk.teltafen.education.activity.InstitutionsDetailActivity;
import hk.teltafen.education.activity.TeacherDetailActivity;

import java.io.Serializable;

/**
 * A teacher row on the institution detail: opens the teacher detail with the shown teachers, the
 * tapped position and the institution.
 */
public class TeacherItemClickListener implements TeacherAdapter.OnItemClickListener {
    public final InstitutionsDetailActivity activity;

    public TeacherItemClickListener(InstitutionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra(TeacherDetailActivity.EXTRA_TEACHER_LIST, (Serializable) activity.teacherAdapter.getData());
        intent.putExtra(TeacherDetailActivity.EXTRA_TEACHER_POSITION, position);
        intent.putExtra(TeacherDetailActivity.EXTRA_STB_ID, activity.stbId);
        activity.startActivity(intent);
    }
}
