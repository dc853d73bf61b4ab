package listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.InstitutionsDetailActivity;

/**
 * Lays out the institution detail's classes.
 */
public class ClassLayoutManager extends LinearLayoutManager {
    public final InstitutionsDetailActivity activity;

    public ClassLayoutManager(Context context, InstitutionsDetailActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    /** The list lies inside the screen's scroll view, which does the scrolling. */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
