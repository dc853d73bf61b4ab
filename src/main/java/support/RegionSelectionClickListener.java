package support;

import android.view.View;

import hk.teltafen.education.activity.RegionSelectionActivity;
import hk.teltafen.education.activity.RegionSelectionActivity_ViewBinding;

/**
 * Click on the position button of the region choice: handed to the screen's onClick.
 */
public class RegionSelectionClickListener implements View.OnClickListener {
    public final RegionSelectionActivity target;

    public RegionSelectionClickListener(RegionSelectionActivity_ViewBinding binding, RegionSelectionActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
