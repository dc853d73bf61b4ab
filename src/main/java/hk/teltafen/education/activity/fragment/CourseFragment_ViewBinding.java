/*
 * Binds CourseFragment's views for ButterKnife: it looks up the required views by id and stores
 * them on the fragment. The more text and the arrow also get click listeners, which unbind later
 * removes. unbind clears everything and throws if it is called twice.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.MoreClickListener;
import ui.ArrowClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.PileLayout;

public class CourseFragment_ViewBinding implements Unbinder {
    public CourseFragment target;

    public View moreView;
    public View arrowView;

    @UiThread
    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        View view;
        target.courseOpenRv = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'courseOpenRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_course, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The more text is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and kept in moreView for the listener; the arrow follows the same
        // steps.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'courseMoreTv' and method 'onViewClicked'");
        target.courseMoreTv = Utils.castView(view, R.id.tv_more, "field 'courseMoreTv'", TextView.class);
        moreView = view;
        view.setOnClickListener(new MoreClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'arrow' and method 'onViewClicked'");
        target.arrow = Utils.castView(view, R.id.iv_arrow, "field 'arrow'", ImageView.class);
        arrowView = view;
        view.setOnClickListener(new ArrowClickListener(this, target));
        target.courseRecommendPl = Utils.findRequiredViewAsType(source, R.id.pl_recommend, "field 'courseRecommendPl'", PileLayout.class);
        target.courseContent = Utils.findRequiredViewAsType(source, R.id.nsv_course_content, "field 'courseContent'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than run a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseOpenRv = null;
        target.refreshLayout = null;
        target.courseMoreTv = null;
        target.arrow = null;
        target.courseRecommendPl = null;
        target.courseContent = null;

        // Removing the listeners means the views no longer hold the objects built from this
        // binding and the fragment.
        moreView.setOnClickListener(null);
        moreView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
    }
}
