/*
 * Follow button in the play screen's institution popup: asks the course API to follow the current
 * course's institution with request code 953, then closes the popup.
 */
package listener;

import android.view.View;
import android.widget.PopupWindow;

import hk.teltafen.education.activity.PlayVideoActivity;

/**
 * The course institution popup's follow button: follows the institution (953) and closes the popup.
 */
public class FollowClickListener implements View.OnClickListener {
    private final PlayVideoActivity activity;
    private final PopupWindow popupWindow;

    public FollowClickListener(PlayVideoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Without a loaded course no request is sent, but the popup still closes.
        if (activity.course != null) {
            activity.courseApi.followInstitution(activity.course.getEntrId(), true, 953, activity.getRequestTag());
        }
        popupWindow.dismiss();
    }
}
