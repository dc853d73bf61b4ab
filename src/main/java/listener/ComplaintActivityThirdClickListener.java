package listener;

import android.view.View;

import hk.teltafen.education.activity.ComplaintActivity_ViewBinding;
import hk.teltafen.education.activity.ComplaintActivity;

/**
 * The complaint form's child row (2131231440).
 */
public class ComplaintActivityThirdClickListener implements View.OnClickListener {
    public final ComplaintActivity_ViewBinding binding;
    public final ComplaintActivity target;

    public ComplaintActivityThirdClickListener(ComplaintActivity_ViewBinding binding, ComplaintActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClickBtn(view);
    }
}
