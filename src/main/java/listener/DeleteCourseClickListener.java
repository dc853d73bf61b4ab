/*
 * Forwards taps on the my-courses delete bar to the screen's own onClick. The binding passed to
 * the constructor is not kept, and only the activity is stored.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.MyCourseActivity;
import hk.teltafen.education.activity.MyCourseActivity_ViewBinding;

/**
 * My courses' delete bar (bound by MyCourseActivity_ViewBinding): calls the screen's onClick.
 */
public class DeleteCourseClickListener implements View.OnClickListener {
    private final MyCourseActivity activity;

    public DeleteCourseClickListener(MyCourseActivity_ViewBinding binding, MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
