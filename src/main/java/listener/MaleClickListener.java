/*
 * Click listener for the male option in PersonalCenterActivity's gender popup. It sends gender 1
 * through the activity's uploader, then closes the popup.
 */
package listener;

import android.view.View;
import android.widget.PopupWindow;

import hk.teltafen.education.activity.PersonalCenterActivity;

/**
 * The gender popup's male choice: saves gender 1 (912) and closes the popup.
 */
public class MaleClickListener implements View.OnClickListener {
    public final PersonalCenterActivity activity;
    /**
     * The popup that holds this option; every tap closes it.
     */
    public final PopupWindow window;

    public MaleClickListener(PersonalCenterActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        PersonalCenterActivity.getUploader(activity).updateGender(1, 912, activity.getRequestTag());
        // Dismiss comes after the update call is made, so the popup closes on each tap, whatever
        // the reply.
        window.dismiss();
    }
}
