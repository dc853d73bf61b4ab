/*
 * Draws a divider between list rows. getItemOffsets reserves size pixels below each row in a
 * vertical list, or to its right in a horizontal one. onDraw then paints a rectangle of that size
 * into the reserved gap with the shared Paint, once for every child shown, the last one included.
 */
package hk.teltafen.education.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given size and colour between the rows of a list; orientation 1 (vertical list)
 * draws it below each row, 0 (horizontal) to its right.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;
    /**
     * Thickness in pixels, 1 by default; offsets and drawing both read it, so the gap and the line
     * keep the same size.
     */
    public int size = 1;
    public final Paint paint = new Paint();

    public DividerLine(int orientation) {
        this.orientation = orientation;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // The line is inset by the margins: a row running from 0 to 100 with margins of 16
                // and 16 gets a line from 16 to 84.
                canvas.drawRect(child.getLeft() + leftMargin, child.getBottom(), child.getRight() - rightMargin, child.getBottom() + size, paint);
            } else {
                // Horizontal lists ignore the margins and draw the line over the row's full
                // height.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    // ---- margins of a horizontal line at both ends ----
    public int leftMargin;
    public int rightMargin;

    public void setLeftAndRightMargin(int left, int right) {
        leftMargin = left;
        rightMargin = right;
    }
}
