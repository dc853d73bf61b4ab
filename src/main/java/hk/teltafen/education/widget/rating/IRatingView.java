package hk.teltafen.education.widget.rating;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One star of an XLHRatingBar: builds its view and shows a state (0 empty, 1 half, 2 full).
 */
public interface IRatingView {

    ViewGroup getRatingView(Context context, int width, int height);

    /**
     * @param currentState 0 empty, 1 half, 2 full
     * @param thisState    the star's position
     * @param targetState  the number of stars
     */
    void setCurrentState(int currentState, int thisState, int targetState);
}
