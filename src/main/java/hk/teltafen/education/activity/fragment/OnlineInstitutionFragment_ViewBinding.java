/*
 * Binds OnlineInstitutionFragment's recycler, refresh layout and scroll container from its
 * inflated layout into its fields, and unbind nulls them again. These are the same lookups that
 * the @BindView annotations on those fields describe. The empty view is found by the fragment
 * itself instead.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class OnlineInstitutionFragment_ViewBinding implements Unbinder {
  public OnlineInstitutionFragment target;

  @UiThread
  public OnlineInstitutionFragment_ViewBinding(OnlineInstitutionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has the wrong view type, and the
    // quoted name identifies the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.onlineContent = Utils.findRequiredViewAsType(source, R.id.online_content, "field 'onlineContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineInstitutionFragment target = this.target;
    // A null target marks a binding that was already unbound, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.onlineContent = null;
  }
}
