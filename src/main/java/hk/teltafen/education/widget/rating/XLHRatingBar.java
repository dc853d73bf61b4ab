/*
 * Lays out starNum star views side by side and shows a rating on them. Attributes may set the star
 * count, the starting rating and the IRatingView class; the constructor makes one such view per
 * star, keeps it in ratingViews and adds it as a child. setRating stores the value and gives every
 * star a state of empty, half or full. While the bar is enabled, a tap on star n sets the rating
 * to n and reports it to the listener.
 */
package hk.teltafen.education.widget.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.SimpleRatingView;

/**
 * A row of stars showing a rating of 0..starNum in half steps; while enabled, a tap on a star sets
 * the rating to that star. The star views come from the IRatingView class named by the
 * ratingViewClass attribute (SimpleRatingView when none is named).
 */
public class XLHRatingBar extends LinearLayout {
    public int starNum = 5;
    public float rating;
    public IRatingView[] ratingViews;
    public OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onChange(float rating, int starNum);
    }

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String viewClass = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XLHRatingBar);
            starNum = a.getInt(R.styleable.XLHRatingBar_starNum, 5);
            rating = a.getFloat(R.styleable.XLHRatingBar_rating, 0);
            viewClass = a.getString(R.styleable.XLHRatingBar_ratingViewClass);
            a.recycle();
        }
        // The array is sized from starNum as read here, and setRating loops over starNum, so the
        // two must stay equal.
        ratingViews = new IRatingView[starNum];
        for (int i = 0; i < starNum; i++) {
            IRatingView view = newRatingView(viewClass);
            ratingViews[i] = view;
            View star = view.getRatingView(context, starNum, i);
            final int position = i;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnabled()) {
                        // A tap always gives a whole number, so half stars come only from
                        // setRating or the rating attribute.
                        setRating(position + 1);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onChange(rating, starNum);
                        }
                    }
                }
            });
            addView(star);
        }
        // This runs after every star view exists, so the starting rating reaches all of them;
        // setRating does not call the listener.
        setRating(rating);
    }

    static IRatingView newRatingView(String className) {
        if (className == null) {
            return new SimpleRatingView();
        }
        try {
            // The named class needs a no-argument constructor that reflection can reach; any
            // failure becomes an IllegalArgumentException naming the class.
            return (IRatingView) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no rating view " + className, e);
        }
    }

    public void setRating(float rating) {
        this.rating = rating;
        for (int i = 0; i < starNum; i++) {
            // Example with rating 2.5: index 1 has 2.5 ≥ 2, so it is full; index 2 has 2.5 < 3 but
            // 2.5 ≥ 2.5, so it is half; index 3 is empty.
            int state = rating >= i + 1 ? 2 : rating >= i + 0.5f ? 1 : 0;
            ratingViews[i].setCurrentState(state, i, starNum);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(enabled);
        }
    }
}
