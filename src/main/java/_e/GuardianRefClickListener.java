package _e;

import android.view.View;

import hk.teltafen.education.activity.EditChildInfoActivity;

/**
 * The guardian's relation to the child: opens the guardianship picker.
 */
public class GuardianRefClickListener implements View.OnClickListener {
    public final EditChildInfoActivity activity;

    public GuardianRefClickListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGuardianshipPicker();
    }
}
