package listener;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.InstitutionsDetailActivity;

/**
 * Scrolls the institution detail to its comments (the scroll listener then highlights their tab).
 */
public class ScrollToCommentRunnable implements Runnable {
    public final InstitutionsDetailActivity activity;

    public ScrollToCommentRunnable(InstitutionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.llCommentContent.getTop()
                - activity.getResources().getDimensionPixelOffset(R.dimen.px120));
    }
}
