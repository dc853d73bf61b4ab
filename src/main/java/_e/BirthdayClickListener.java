/*
 * Hands a tap on the birthday field to the editor's showBirthdayPicker; it keeps no state beyond
 * the editor it was built with.
 */
package _e;

import android.view.View;

import hk.teltafen.education.activity.EditChildInfoActivity;

/**
 * The child's birthday: opens the date picker.
 */
public class BirthdayClickListener implements View.OnClickListener {
    public final EditChildInfoActivity activity;

    public BirthdayClickListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthdayPicker();
    }
}
