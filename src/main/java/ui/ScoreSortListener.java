package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment;
import hk.teltafen.education.activity.fragment.AnXingInstitutionFragment_ViewBinding;

/**
 * Click on the score sort of the institution list: handed to the screen's onClick.
 */
public class ScoreSortListener implements View.OnClickListener {
    public final AnXingInstitutionFragment target;

    public ScoreSortListener(AnXingInstitutionFragment_ViewBinding binding, AnXingInstitutionFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
