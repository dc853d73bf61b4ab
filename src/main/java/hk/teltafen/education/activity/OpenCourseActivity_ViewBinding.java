/*
 * Links OpenCourseActivity's annotated fields and click handling to its layout views, as the class
 * ButterKnife looks up for that activity. The constructor finds each required view and casts it
 * into the activity field. For the six filter header views it also keeps its own reference and
 * attaches a click listener made from this binding and the activity. unbind undoes this once: it
 * clears the activity fields, removes the listeners and drops the stored views, and a second call
 * throws.
 */
package hk.teltafen.education.activity;

import listener.ChooseGradeIvListener;
import listener.ChooseGradeLlListener;
import listener.ChooseGradeTvListener;
import listener.ChooseSubjectIvListener;
import listener.ChooseSubjectLlListener;
import listener.ChooseSubjectTvListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class OpenCourseActivity_ViewBinding implements Unbinder {

    public OpenCourseActivity activity;

    public View chooseGradeTvView;

    public View chooseGradeIvView;

    public View chooseGradeLlView;

    public View chooseSubjectTvView;

    public View chooseSubjectIvView;

    public View chooseSubjectLlView;

    @UiThread
    public OpenCourseActivity_ViewBinding(OpenCourseActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OpenCourseActivity_ViewBinding(OpenCourseActivity activity, View view) {
        this.activity = activity;

        // findRequiredViewAsType throws with this description string when the id is missing or the
        // view is of another type.
        activity.openCourseRv = Utils.findRequiredViewAsType(view, R.id.open_course_rv, "field 'openCourseRv'", RecyclerView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Fetched once as a plain View so that the same object can be cast into the field, kept
        // for unbind and given a listener. The description names both the field and onViewClicked
        // for the error message.
        View choose_grade_tv = Utils.findRequiredView(view, R.id.choose_grade_tv, "field 'chooseGradeTv' and method 'onViewClicked'");
        activity.chooseGradeTv = Utils.castView(choose_grade_tv, R.id.choose_grade_tv, "field 'chooseGradeTv'", TextView.class);
        chooseGradeTvView = choose_grade_tv;
        choose_grade_tv.setOnClickListener(new ChooseGradeTvListener(this, activity));
        View choose_grade_iv = Utils.findRequiredView(view, R.id.choose_grade_iv, "field 'chooseGradeIv' and method 'onViewClicked'");
        activity.chooseGradeIv = Utils.castView(choose_grade_iv, R.id.choose_grade_iv, "field 'chooseGradeIv'", ImageView.class);
        chooseGradeIvView = choose_grade_iv;
        choose_grade_iv.setOnClickListener(new ChooseGradeIvListener(this, activity));
        View choose_grade_ll = Utils.findRequiredView(view, R.id.choose_grade_ll, "field 'chooseGradeLl' and method 'onViewClicked'");
        activity.chooseGradeLl = Utils.castView(choose_grade_ll, R.id.choose_grade_ll, "field 'chooseGradeLl'", LinearLayout.class);
        chooseGradeLlView = choose_grade_ll;
        choose_grade_ll.setOnClickListener(new ChooseGradeLlListener(this, activity));
        View choose_subject_tv = Utils.findRequiredView(view, R.id.choose_subject_tv, "field 'chooseSubjectTv' and method 'onViewClicked'");
        activity.chooseSubjectTv = Utils.castView(choose_subject_tv, R.id.choose_subject_tv, "field 'chooseSubjectTv'", TextView.class);
        chooseSubjectTvView = choose_subject_tv;
        choose_subject_tv.setOnClickListener(new ChooseSubjectTvListener(this, activity));
        View choose_subject_iv = Utils.findRequiredView(view, R.id.choose_subject_iv, "field 'chooseSubjectIv' and method 'onViewClicked'");
        activity.chooseSubjectIv = Utils.castView(choose_subject_iv, R.id.choose_subject_iv, "field 'chooseSubjectIv'", ImageView.class);
        chooseSubjectIvView = choose_subject_iv;
        choose_subject_iv.setOnClickListener(new ChooseSubjectIvListener(this, activity));
        View choose_subject_ll = Utils.findRequiredView(view, R.id.choose_subject_ll, "field 'chooseSubjectLl' and method 'onViewClicked'");
        activity.chooseSubjectLl = Utils.castView(choose_subject_ll, R.id.choose_subject_ll, "field 'chooseSubjectLl'", LinearLayout.class);
        chooseSubjectLlView = choose_subject_ll;
        choose_subject_ll.setOnClickListener(new ChooseSubjectLlListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.activity first makes any repeated call hit the IllegalStateException
        // instead of clearing things twice.
        OpenCourseActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.openCourseRv = null;
        target.refreshLayout = null;
        target.chooseGradeTv = null;
        target.chooseGradeIv = null;
        target.chooseGradeLl = null;
        target.chooseSubjectTv = null;
        target.chooseSubjectIv = null;
        target.chooseSubjectLl = null;

        // Listeners are removed through the references kept here, because the activity's own
        // fields were nulled just above.
        chooseGradeTvView.setOnClickListener(null);
        chooseGradeTvView = null;
        chooseGradeIvView.setOnClickListener(null);
        chooseGradeIvView = null;
        chooseGradeLlView.setOnClickListener(null);
        chooseGradeLlView = null;
        chooseSubjectTvView.setOnClickListener(null);
        chooseSubjectTvView = null;
        chooseSubjectIvView.setOnClickListener(null);
        chooseSubjectIvView = null;
        chooseSubjectLlView.setOnClickListener(null);
        chooseSubjectLlView = null;
    }
}
