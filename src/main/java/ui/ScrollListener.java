package ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Back at the top of a two-column grid, the columns are laid out again so no gap stays above a
 * shorter column.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final ProductFragment fragment;
    public final StaggeredGridLayoutManager layoutManager;

    public ScrollListener(ProductFragment fragment, StaggeredGridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int[] first = layoutManager.findFirstVisibleItemPositions(null);
        if (first.length > 0 && (first[0] == 0 || first[0] == 1)) {
            layoutManager.invalidateSpanAssignments();
        }
    }
}
