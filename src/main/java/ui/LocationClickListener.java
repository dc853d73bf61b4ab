package ui;

import android.view.View;

import hk.teltafen.education.activity.fragment.InstitutionFragment;
import hk.teltafen.education.activity.fragment.InstitutionFragment_ViewBinding;
import hk.teltafen.education.activity.fragment.MainFragment;
import hk.teltafen.education.activity.fragment.MainFragment_ViewBinding;

/**
 * Click on the place title of the home page or the institution tab: handed to the page's click
 * method (which opens the region choice).
 */
public class LocationClickListener implements View.OnClickListener {
    public MainFragment mainFragment;
    public InstitutionFragment institutionFragment;

    public LocationClickListener(MainFragment_ViewBinding binding, MainFragment target) {
        this.mainFragment = target;
    }

    public LocationClickListener(InstitutionFragment_ViewBinding binding, InstitutionFragment target) {
        this.institutionFragment = target;
    }

    @Override
    public void onClick(View view) {
        if (mainFragment != null) {
            mainFragment.onClick(view);
        } else {
            institutionFragment.onViewClicked(view);
        }
    }
}
