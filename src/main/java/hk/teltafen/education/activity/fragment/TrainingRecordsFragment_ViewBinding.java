/*
 * Binds TrainingRecordsFragment's recycler and refresh layout from the inflated layout into its
 * fields, and unbind nulls them again. The empty view is not bound here, because the fragment
 * looks it up itself with findViewById.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class TrainingRecordsFragment_ViewBinding implements Unbinder {
  public TrainingRecordsFragment target;

  @UiThread
  public TrainingRecordsFragment_ViewBinding(TrainingRecordsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingRecordsFragment target = this.target;
    // A null target means this binding was already unbound, so the check makes any repeated call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
