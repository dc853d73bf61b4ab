/*
 * Forwards a click on the complaint form's submit button to ComplaintActivity.onClickBtn.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.ComplaintActivity_ViewBinding;
import hk.teltafen.education.activity.ComplaintActivity;

/**
 * The complaint form's submit button.
 */
public class ComplaintActivityFirstClickListener implements View.OnClickListener {
    public final ComplaintActivity_ViewBinding binding;
    public final ComplaintActivity target;

    public ComplaintActivityFirstClickListener(ComplaintActivity_ViewBinding binding, ComplaintActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The form's other click listeners call the same onClickBtn, so the tapped view is passed
        // for it to tell them apart.
        target.onClickBtn(view);
    }
}
