/*
 * Empties the nickname field on SettingNameActivity when the clear control is tapped.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.SettingNameActivity;

/**
 * Clears the nickname typed.
 */
public class ClearClickListener implements View.OnClickListener {
    public final SettingNameActivity activity;

    public ClearClickListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingNameActivity.getNameInput(activity).setText("");
    }
}
