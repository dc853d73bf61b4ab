/*
 * Runs when the popup it is registered on closes and sets the course screen's background alpha
 * back to 1.0, full opacity.
 */
package listener;

import android.widget.PopupWindow;

import hk.teltafen.education.activity.PlayVideoActivity;

/**
 * Undims the course screen when its popup goes.
 */
public class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    private final PlayVideoActivity activity;

    public PopupDismissListener3(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1.0f);
    }
}
