/*
 * Fills the fragment's five view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each view by id and casts it, and fails if a required view is missing.
 * unbind nulls the fields and the stored target, so a second call to unbind throws.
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

public class DialogClassShareFragment_ViewBinding implements Unbinder {
  public DialogClassShareFragment target;

  @UiThread
  public DialogClassShareFragment_ViewBinding(DialogClassShareFragment target, View source) {
    this.target = target;

    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llQqZone = Utils.findRequiredViewAsType(source, R.id.ll_qq_zone, "field 'llQqZone'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llWxZone = Utils.findRequiredViewAsType(source, R.id.ll_wx_zone, "field 'llWxZone'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogClassShareFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails with an exception instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQq = null;
    target.llQqZone = null;
    target.llWx = null;
    target.llWxZone = null;
    target.tvCancel = null;
  }
}
