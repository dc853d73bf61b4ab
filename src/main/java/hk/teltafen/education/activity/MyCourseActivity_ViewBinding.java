/*
 * Fills MyCourseActivity's view fields from a root view and attaches a DeleteCourseClickListener
 * to the delete bar. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is required, and the lookup message names the field it fills. unbind clears the same
 * fields and removes the click listener. It can run only once: target is set to null on the first
 * call, so a second call throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import listener.DeleteCourseClickListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
  public MyCourseActivity target;

  /**
   * Holds the delete bar view so unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  public View view2131231585;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvDeleteCourse = Utils.findRequiredViewAsType(source, R.id.tv_delete_course, "field 'tvDeleteCourse'", TextView.class);
    // Looked up as a plain View first, so the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_delete_course, "field 'rlDeleteCourse' and method 'onClick'");
    target.rlDeleteCourse = Utils.castView(view, R.id.rl_delete_course, "field 'rlDeleteCourse'", RelativeLayout.class);
    view2131231585 = view;
    view.setOnClickListener(new DeleteCourseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.tvDeleteCourse = null;
    target.rlDeleteCourse = null;

    // Removes the listener, which holds this binding and the activity, before the view reference
    // is dropped.
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
  }
}
