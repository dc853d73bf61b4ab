package listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import adapter.TeacherAdapter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.TeacherDetailActivity;
import hk.teltafen.education.activity.TeacherListActivity;
import hk.teltafen.education.http.bean.Teacher;

import java.io.Serializable;

/**
 * A teacher row of the teacher list: its like count likes the teacher (915), the rest of the row
 * opens the teacher detail with the listed teachers and the tapped position.
 */
public class TeacherItemListener implements TeacherAdapter.OnItemClickListener {
    public final TeacherListActivity activity;

    public TeacherItemListener(TeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Teacher teacher = activity.teacherAdapter.getData().get(position);
        if (view.getId() == R.id.tv_item_vote) {
            activity.voteButton = (TextView) view;
            activity.requestHelper.vote(activity.stbId, teacher.getId(), 3, 915, activity.getRequestTag());
            return;
        }
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra(TeacherDetailActivity.EXTRA_TEACHER_LIST, (Serializable) activity.teacherAdapter.getData());
        intent.putExtra(TeacherDetailActivity.EXTRA_TEACHER_POSITION, position);
        intent.putExtra(TeacherDetailActivity.EXTRA_STB_ID, activity.stbId);
        activity.startActivity(intent);
    }
}
