/*
 * Fills NoticeAnActivity's three view fields from a root view; the one-argument constructor takes
 * that root from the window's decor view. unbind sets the fields back to null and can run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class NoticeAnActivity_ViewBinding implements Unbinder {
  public NoticeAnActivity target;

  @UiThread
  public NoticeAnActivity_ViewBinding(NoticeAnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAnActivity_ViewBinding(NoticeAnActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above turns any later call into an exception
    // instead of a second clearing.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llEmpty = null;
  }
}
