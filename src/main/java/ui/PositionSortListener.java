package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment;
import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment_ViewBinding;

/**
 * Click on the distance sort of the institution list: handed to the screen's onClick.
 */
public class PositionSortListener implements View.OnClickListener {
    public final AnXingInstitutionFragment target;

    public PositionSortListener(AnXingInstitutionFragment_ViewBinding binding, AnXingInstitutionFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
