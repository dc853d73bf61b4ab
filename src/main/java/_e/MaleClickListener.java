/*
 * Marks the edited child as male by storing 1 in the editor's sex field, then has the editor
 * redraw its sex buttons.
 */
package _e;

import android.view.View;

import hk.teltafen.education.activity.EditChildInfoActivity;

/**
 * The child's sex: male (sex 1).
 */
public class MaleClickListener implements View.OnClickListener {
    public final EditChildInfoActivity activity;

    public MaleClickListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sex = 1;
        activity.updateSexButtons();
    }
}
