package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;
import hk.teltafen.education.activity.fragment.InstitutionFragment_ViewBinding;

/**
 * Click on the white and black list entry of the institution tab: handed to the screen's onViewClicked.
 */
public class WhiteListClickListener implements View.OnClickListener {
    public final InstitutionFragment target;

    public WhiteListClickListener(InstitutionFragment_ViewBinding binding, InstitutionFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
