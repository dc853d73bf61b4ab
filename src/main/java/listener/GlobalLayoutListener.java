package listener;

import android.view.ViewTreeObserver;

import hk.teltafen.education.activity.InstitutionsDetailActivity;

/**
 * After each layout of the institution detail, puts the pinned tab bar where the current scroll
 * position wants it.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InstitutionsDetailActivity activity;

    public GlobalLayoutListener(InstitutionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
