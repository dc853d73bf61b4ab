/*
 * Female option in the personal centre's gender popup: it sends a gender update of 2 with request
 * code 912 through the screen's uploader, then dismisses the popup it was built with.
 */
package listener;

import android.view.View;
import android.widget.PopupWindow;

import hk.teltafen.education.activity.PersonalCenterActivity;

/**
 * The gender popup's female choice: saves gender 2 (912) and closes the popup.
 */
public class FemaleClickListener implements View.OnClickListener {
    public final PersonalCenterActivity activity;
    public final PopupWindow window;

    public FemaleClickListener(PersonalCenterActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        PersonalCenterActivity.getUploader(activity).updateGender(2, 912, activity.getRequestTag());
        window.dismiss();
    }
}
