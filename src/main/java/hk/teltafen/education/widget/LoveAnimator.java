package hk.teltafen.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame around a post's pictures: a double tap likes the post (code 2 to the listener).
 */
public class LoveAnimator extends FrameLayout {
    public OnPlayPageClickListener listener;
    public final GestureDetector detector;

    public LoveAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onNormalClickWidget(LoveAnimator.this, null, 2);
                }
                return true;
            }
        });
    }

    public void setOnPlayPageClickListener(OnPlayPageClickListener listener) {
        this.listener = listener;
    }

    /** Watches the touches on its child (the pictures) without taking them. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
