package listener;

import android.view.View;

import hk.teltafen.education.activity.SpecialIssueActivity;
import hk.teltafen.education.activity.SpecialIssueActivity_ViewBinding;

/** A click bound on the publish screen: handed to its click method. */
public class SpecialIssueOkClickListener implements View.OnClickListener {
    public final SpecialIssueActivity target;

    public SpecialIssueOkClickListener(SpecialIssueActivity_ViewBinding binding, SpecialIssueActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
