/*
 * Assigns SelectChildrenActivity's recyclerView and llEmpty fields from the views with the
 * matching ids, and sets them back to null on unbind.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class SelectChildrenActivity_ViewBinding implements Unbinder {
  public SelectChildrenActivity target;

  @UiThread
  public SelectChildrenActivity_ViewBinding(SelectChildrenActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectChildrenActivity_ViewBinding(SelectChildrenActivity target, View source) {
    this.target = target;

    // Required lookups: a missing view, or a view of another type, raises an error that names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_children_recyview, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.activity_select_children_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChildrenActivity target = this.target;
    // A second unbind is an error. The target reference is cleared before the fields, so this
    // binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
  }
}
