package listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import hk.teltafen.education.activity.CommentsDetailActivity;

/**
 * The replies list of a comment: a linear list that scrolls with the page rather than by itself.
 */
public class CommentsLayoutManager extends LinearLayoutManager {

    public CommentsLayoutManager(Context context, CommentsDetailActivity activity, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
