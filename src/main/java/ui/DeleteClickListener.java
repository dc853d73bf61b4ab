package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;
import hk.teltafen.education.activity.fragment.InstitutionFragment_ViewBinding;

/**
 * Click on the clear button of the institution tab search: handed to the screen's onViewClicked.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final InstitutionFragment target;

    public DeleteClickListener(InstitutionFragment_ViewBinding binding, InstitutionFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
