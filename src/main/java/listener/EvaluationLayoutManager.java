package listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.ClassDetailActivity;

/**
 * Lays out the class detail's evaluations.
 */
public class EvaluationLayoutManager extends LinearLayoutManager {
    public final ClassDetailActivity activity;

    public EvaluationLayoutManager(Context context, ClassDetailActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    /** The list lies inside the screen's scroll view, which does the scrolling. */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
