/*
 * Empties the welfare screen's name input on a tap, reaching the field through WelfareActivity's
 * static accessor.
 */
package _e;

import android.view.View;

import hk.teltafen.education.activity.WelfareActivity;

/**
 * Clears the signature typed.
 */
public class ClearClickListener implements View.OnClickListener {
    public final WelfareActivity activity;

    public ClearClickListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting text fires any text watchers on the input, the same as a user edit would.
        WelfareActivity.nameInputOf(activity).setText("");
    }
}
