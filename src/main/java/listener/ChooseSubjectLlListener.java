/*
 * Forwards a click on one control of the open-course filter bar to
 * OpenCourseActivity.onViewClicked.
 */
package listener;

import android.view.View;

import hk.teltafen.education.activity.OpenCourseActivity;
import hk.teltafen.education.activity.OpenCourseActivity_ViewBinding;

/**
 * The open-course filter bar's click (bound by OpenCourseActivity_ViewBinding): calls onViewClicked.
 */
public class ChooseSubjectLlListener implements View.OnClickListener {
    private final OpenCourseActivity activity;

    public ChooseSubjectLlListener(OpenCourseActivity_ViewBinding binding, OpenCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed on, so the shared handler can tell which control was pressed.
        activity.onViewClicked(v);
    }
}
