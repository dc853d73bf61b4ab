/*
 * Lays out a RecyclerView grid and computes the grid's own size in onMeasure by measuring each
 * item. For each position, measureItem takes a view from the recycler, measures it, and stores its
 * width and height with margins in the shared measuredSize array before recycling the view. In
 * vertical orientation, onMeasure adds the height of the first item of each row and takes the
 * width from item 0; horizontal orientation swaps the two axes. An EXACTLY spec replaces the
 * computed size on that axis.
 */
package hk.teltafen.education.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that measures its items itself in onMeasure.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Not read: onMeasure measures as many items as the State passed to it holds.
     */
    public final RecyclerView.State state = new RecyclerView.State();
    /**
     * Scratch pair of width then height, reused on every item. If an item is skipped or throws, it
     * still holds the previous item's values, which are then added again.
     */
    public int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation,
                                  boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Writes into measuredDimension and returns nothing. A position at or past getItemCount()
     * leaves the array untouched.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            if (position < getItemCount()) {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Padding is subtracted from the parent spec, and the child's own layout width
                    // and height decide the child spec.
                    view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                            ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                    measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    // The view goes back to the recycler so the later layout pass can reuse it.
                    recycler.recycleView(view);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so one bad item does not stop measuring the
            // rest.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int count = state.getItemCount();
        int spanCount = getSpanCount();
        int sumWidth = 0;
        int sumHeight = 0;
        for (int i = 0; i < count; i++) {
            // Mode 0 is UNSPECIFIED, so the child is not limited to the parent's available size.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, 0), View.MeasureSpec.makeMeasureSpec(i, 0), measuredSize);
            if (getOrientation() == HORIZONTAL) {
                // Only the item that starts each row or column counts toward the total. For
                // example, vertical with spanCount 3 and seven items 100 high: i = 0, 3 and 6
                // start rows, giving 300. Row size therefore assumes that first item matches its
                // neighbours.
                if (i % spanCount == 0) {
                    sumWidth += measuredSize[0];
                }
                if (i == 0) {
                    sumHeight = measuredSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    sumHeight += measuredSize[1];
                }
                if (i == 0) {
                    sumWidth = measuredSize[0];
                }
            }
        }
        // Only EXACTLY overrides the sum; in other modes the measured total is used as it is.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            sumWidth = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            sumHeight = heightSize;
        }
        setMeasuredDimension(sumWidth, sumHeight);
    }
}
