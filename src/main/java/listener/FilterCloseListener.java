/*
 * Tap on the shaded area behind the open-course filter: dismisses the grade popup and returns both
 * the grade and subject titles to normal weight.
 */
package listener;

import android.graphics.Typeface;
import android.view.View;

import hk.teltafen.education.activity.OpenCourseActivity;

/**
 * The filter popup's shaded area: closes the popup and unbolds the filter titles.
 */
public class FilterCloseListener implements View.OnClickListener {
    private final OpenCourseActivity activity;

    public FilterCloseListener(OpenCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null-checked because the popup may not have been created yet.
        if (activity.gradePopup != null) activity.gradePopup.dismiss();
        activity.chooseGradeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        activity.chooseSubjectTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
