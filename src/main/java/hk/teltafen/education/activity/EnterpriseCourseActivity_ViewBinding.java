/*
 * Binds the two annotated views of EnterpriseCourseActivity by id and releases them again. The
 * one-argument constructor searches from the window's decor view. findRequiredViewAsType fills the
 * RecyclerView and SmartRefreshLayout fields. unbind clears the target and both fields, so a
 * second call throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class EnterpriseCourseActivity_ViewBinding implements Unbinder {
    public EnterpriseCourseActivity target;

    @UiThread
    public EnterpriseCourseActivity_ViewBinding(EnterpriseCourseActivity target) {
        // The content view must already be set, since both lookups search the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseCourseActivity_ViewBinding(EnterpriseCourseActivity target, View source) {
        this.target = target;

        target.enterpriseCourseRv = Utils.findRequiredViewAsType(source, R.id.edu_enterprise_course_rv, "field 'enterpriseCourseRv'", RecyclerView.class);
        target.enterpriseCourseSrl = Utils.findRequiredViewAsType(source, R.id.edu_enterprise_course_srl, "field 'enterpriseCourseSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseCourseActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enterpriseCourseRv = null;
        target.enterpriseCourseSrl = null;
    }
}
