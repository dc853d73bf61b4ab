/*
 * Runnable that takes the activity's publish button out of the layout, until
 * KeyboardHiddenRunnable makes it visible again.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.SpecialIssueActivity;

/** The keyboard opened: the publish button steps aside. */
public class KeyboardShownRunnable implements Runnable {
    public final SpecialIssueActivity activity;

    public KeyboardShownRunnable(SpecialIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.okBtn != null) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            activity.okBtn.setVisibility(View.GONE);
        }
    }
}
