/*
 * Gives every cell of a RecyclerView the same inset on all four sides.
 */
package region;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a region grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half per side puts neighbours a full spacing apart; integer division drops an odd
        // remainder, e.g. 9 gives 4 per side and gaps of 8.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
