package adapter;

import android.content.Context;

import hk.teltafen.education.http.bean.Teacher;

/**
 * The strip of an institution's teachers on the teacher detail; the selected one is highlighted.
 */
public class TeacherTabAdapter extends TabStripAdapter<Teacher> {

    /** A tap on a teacher of the strip, with its position. */
    public interface OnTeacherSelectListener extends OnItemClickListener {
    }

    public TeacherTabAdapter(Context context) {
        super(context);
    }

    public void setOnTeacherSelectListener(OnTeacherSelectListener onTeacherSelectListener) {
        setOnItemClickListener(onTeacherSelectListener);
    }

    @Override
    public String nameOf(Teacher item) {
        return item.getName();
    }
}
