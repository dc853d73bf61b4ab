/*
 * Forwards a click on the complaint form's institution row to ComplaintActivity.onClickBtn.
 */
package listener;

import android.view.View;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.ComplaintActivity_ViewBinding;
import hk.teltafen.education.activity.ComplaintActivity;

/**
 * The complaint form's institution row (R.id.institution_layout).
 */
public class ComplaintActivitySecondClickListener implements View.OnClickListener {
    public final ComplaintActivity_ViewBinding binding;
    public final ComplaintActivity target;

    public ComplaintActivitySecondClickListener(ComplaintActivity_ViewBinding binding, ComplaintActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Submit and child row share onClickBtn with this row. The tapped view is what lets it
        // tell the three apart.
        target.onClickBtn(view);
    }
}
