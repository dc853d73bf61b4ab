package listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.InstitutionsDetailActivity;

/**
 * Lays out the institution detail's comments.
 */
public class CommentLayoutManager extends LinearLayoutManager {
    public final InstitutionsDetailActivity activity;

    public CommentLayoutManager(Context context, InstitutionsDetailActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    /** The list lies inside the screen's scroll view, which does the scrolling. */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
