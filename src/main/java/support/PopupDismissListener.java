package support;

import android.view.WindowManager;
import android.widget.PopupWindow;

import hk.teltafen.education.activity.ReportActivity;

/**
 * The report's picture menu closed: the screen, dimmed while it showed, is bright again.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ReportActivity activity;

    public PopupDismissListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
