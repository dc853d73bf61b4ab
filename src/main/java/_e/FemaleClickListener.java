/*
 * Marks the edited child as female by storing 2 in the editor's sex field, then has the editor
 * redraw its sex buttons.
 */
package _e;

import android.view.View;

import hk.teltafen.education.activity.EditChildInfoActivity;

/**
 * The child's sex: female (sex 2).
 */
public class FemaleClickListener implements View.OnClickListener {
    public final EditChildInfoActivity activity;

    public FemaleClickListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sex = 2;
        activity.updateSexButtons();
    }
}
