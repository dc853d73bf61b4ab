/*
 * Spacing for a StaggeredGridLayoutManager list, where the interval is given in dp and converted
 * to pixels on every layout pass.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    public float interval; //单位dp
    public int spanCount;

    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount) {
        this.context = context;
        this.interval = interval;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the items to be laid out by a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        lp.getSpanIndex();
        int interval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.interval, context.getResources().getDisplayMetrics());
        // Half the gap on each side makes neighbouring columns meet with one full gap. Example:
        // 8dp at density 2 gives 16px, so 8px left and right and 16px below; the int cast drops
        // any fraction.
        outRect.left = outRect.right = interval / 2;
        outRect.bottom = interval;
    }
}
