package listener;

import android.widget.PopupWindow;

import hk.teltafen.education.activity.BlackAndWhiteListActivity;

/**
 * The list filter closed: its label goes back to the closed style.
 */
public class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final BlackAndWhiteListActivity activity;

    public FilterDismissListener(BlackAndWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterExpanded = false;
        activity.setTypeLabel(false, activity.sortOrder);
    }
}
