/*
 * Binds the share dialog's seven views to the fragment's public fields. The constructor looks each
 * one up by id and type in the inflated view, and unbind sets them all back to null. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout ids
 * must match these fields.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class DialogPlayShareFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound. A null value means unbind has already run.
   */
  public DialogPlayShareFragment target;

  @UiThread
  public DialogPlayShareFragment_ViewBinding(DialogPlayShareFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, which ButterKnife puts into its error message when
    // the view cannot be found.
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llQqZone = Utils.findRequiredViewAsType(source, R.id.ll_qq_zone, "field 'llQqZone'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llWxZone = Utils.findRequiredViewAsType(source, R.id.ll_wx_zone, "field 'llWxZone'", LinearLayout.class);
    target.llDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'llDeleteLayout'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPlayShareFragment target = this.target;
    // A second unbind throws. The target is cleared before the fields so that this binder cannot
    // be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQq = null;
    target.llQqZone = null;
    target.llWx = null;
    target.llWxZone = null;
    target.llDeleteLayout = null;
    target.llDelete = null;
    target.tvCancel = null;
  }
}
