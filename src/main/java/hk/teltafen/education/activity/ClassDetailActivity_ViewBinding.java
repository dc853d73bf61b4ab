/*
 * Fills the six @BindView fields of ClassDetailActivity from a view tree, looking each up by id
 * and type, and clears them again on unbind.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  public ClassDetailActivity target;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // With no view given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails at once, naming the field in the message.
    target.tvTrainTime = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tvTrainTime'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvFeePer = Utils.findRequiredViewAsType(source, R.id.tv_fee_per, "field 'tvFeePer'", TextView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tv_fee_total, "field 'tvFeeTotal'", TextView.class);
    target.tvSpecialClass = Utils.findRequiredViewAsType(source, R.id.tv_special_class, "field 'tvSpecialClass'", TextView.class);
    target.llSpecialClass = Utils.findRequiredViewAsType(source, R.id.ll_special_class, "field 'llSpecialClass'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrainTime = null;
    target.tvClassTime = null;
    target.tvFeePer = null;
    target.tvFeeTotal = null;
    target.tvSpecialClass = null;
    target.llSpecialClass = null;
  }
}
