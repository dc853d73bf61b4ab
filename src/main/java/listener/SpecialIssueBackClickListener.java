/*
 * Relays a click on the publish screen's back button to SpecialIssueActivity.onClick with the
 * clicked view, so the screen's click handling stays in that one method.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.SpecialIssueActivity;
import hk.teltafen.education.activity.SpecialIssueActivity_ViewBinding;

/** The publish screen's back button: handed to its click method. */
public class SpecialIssueBackClickListener implements View.OnClickListener {
    public final SpecialIssueActivity target;

    public SpecialIssueBackClickListener(SpecialIssueActivity_ViewBinding binding, SpecialIssueActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Forwards the view as received.
        target.onClick(v);
    }
}
