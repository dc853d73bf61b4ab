/*
 * Adds fixed pixel spacing around items of a RecyclerView laid out by a LinearLayoutManager, in
 * either orientation.
 */
package hk.teltafen.education.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int leftRight;
    public int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass of it.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        if (lm.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Every item gets a leading gap along the scroll axis and side gaps across it, and
            // only the last adapter position also gets a trailing gap. Example: vertical,
            // topBottom 10, three items gives 10 above each item plus 10 below the third, so gaps
            // between items are 10 rather than 20.
            int count = lm.getItemCount() - 1;
            if (parent.getChildAdapterPosition(view) == count)
                outRect.bottom = topBottom;
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            int count = lm.getItemCount() - 1;
            if (parent.getChildAdapterPosition(view) == count)
                outRect.right = leftRight;
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
