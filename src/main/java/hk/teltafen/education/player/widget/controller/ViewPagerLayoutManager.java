package hk.teltafen.education.player.widget.controller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows one item per page and snaps to it; tells the listener when it is laid out and
 * which page the user settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnViewPagerListener {
        /** The first page is laid out. */
        void onInitComplete();

        /** The user settled on page position; isBottom: it is the last one. */
        void onPageSelected(int position, boolean isBottom);
    }

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public OnViewPagerListener listener;
    public int currentPosition = -1;
    public boolean initComplete;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!initComplete && getChildCount() > 0 && listener != null) {
            initComplete = true;
            if (currentPosition < 0) {
                currentPosition = 0;
            }
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            select(findFirstCompletelyVisibleItemPosition());
        }
    }

    /** Jumps to the page without telling the listener (the page laid out first is told by onInitComplete). */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentPosition = position;
    }

    void select(int position) {
        if (position != RecyclerView.NO_POSITION && position != currentPosition && listener != null) {
            currentPosition = position;
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }
}
