/*
 * Forwards each vertical scroll offset from onScrollChanged to the one listener set by
 * setOnScrollListener.
 */
package hk.teltafen.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll position to its listener.
 */
public class MyScrollView extends ScrollView {
    public OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new vertical offset in pixels, is passed on; the horizontal and old
            // offsets are dropped. With no listener set, it scrolls like a plain ScrollView.
            onScrollListener.onScroll(t);
        }
    }
}
