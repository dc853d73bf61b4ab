package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;
import hk.teltafen.education.activity.fragment.InstitutionFragment_ViewBinding;

/**
 * Click on the information entry of the institution tab: handed to the screen's onViewClicked.
 */
public class InformationEntryClickListener implements View.OnClickListener {
    public final InstitutionFragment target;

    public InformationEntryClickListener(InstitutionFragment_ViewBinding binding, InstitutionFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClicked(view);
    }
}
