package listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.TeacherDetailActivity;

/**
 * Lays out the teacher detail's comments.
 */
public class CommentsLayoutManager extends LinearLayoutManager {
    public final TeacherDetailActivity activity;

    public CommentsLayoutManager(Context context, TeacherDetailActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    /** The list lies inside the screen's scroll view, which does the scrolling. */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
