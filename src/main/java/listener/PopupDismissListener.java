package listener;

import android.widget.PopupWindow;

import hk.teltafen.education.activity.PersonalCenterActivity;

/**
 * The gender popup closed: the screen is no longer dimmed.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PersonalCenterActivity activity;

    public PopupDismissListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
