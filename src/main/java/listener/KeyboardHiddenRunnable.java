/*
 * Runnable that puts the activity's publish button back into view, undoing what
 * KeyboardShownRunnable does.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.SpecialIssueActivity;

/** The keyboard closed: the publish button shows again. */
public class KeyboardHiddenRunnable implements Runnable {
    public final SpecialIssueActivity activity;

    public KeyboardHiddenRunnable(SpecialIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // okBtn is a public field that can be null, and this check keeps run from throwing.
        if (activity.okBtn != null) {
            activity.okBtn.setVisibility(View.VISIBLE);
        }
    }
}
