package listeners;

import android.view.WindowManager;
import android.widget.PopupWindow;

import hk.teltafen.education.activity.ComplaintActivity;

/**
 * The complaint form's picture popup closed: the window behind is no longer dimmed.
 */
public class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final ComplaintActivity activity;

    public PopupDismissListener2(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1F;
        activity.getWindow().setAttributes(lp);
    }
}
