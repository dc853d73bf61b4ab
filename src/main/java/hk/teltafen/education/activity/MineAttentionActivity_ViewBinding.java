/*
 * Connects MineAttentionActivity's three view fields to views in its layout, and clears them
 * again. The one-argument constructor uses the window's decor view as the root. Each lookup finds
 * the id and casts the view to the field's type, and it fails with a message naming the field if
 * the view is absent.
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

public class MineAttentionActivity_ViewBinding implements Unbinder {
  public MineAttentionActivity target;

  @UiThread
  public MineAttentionActivity_ViewBinding(MineAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAttentionActivity_ViewBinding(MineAttentionActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAttentionActivity target = this.target;
    // The binding can be cleared only once. A second unbind throws because target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llEmpty = null;
  }
}
