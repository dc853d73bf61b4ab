/*
 * Binds AddressChooseActivity's views. It writes the three wheel views into the target's fields
 * and attaches click listeners to the back, confirm and cancel views. It keeps those views so that
 * unbind can detach the listeners and clear every reference. unbind works once; a second call
 * throws.
 */
package hk.teltafen.education.activity;

import listener.BackClickListener2;
import listener.CancelClickListener;
import listener.ConfirmClickListener;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

import hk.teltafen.education.R;

public class AddressChooseActivity_ViewBinding implements Unbinder {
  public AddressChooseActivity target;

  public View backView;
  public View confirmView;
  public View cancelView;

  @UiThread
  public AddressChooseActivity_ViewBinding(AddressChooseActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChooseActivity_ViewBinding(final AddressChooseActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the view is missing or of another type; the description string names
    // the field in that message.
    target.provinceWv = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'provinceWv'", WheelView.class);
    target.cityWv = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'cityWv'", WheelView.class);
    target.countyWv = Utils.findRequiredViewAsType(source, R.id.wv_county, "field 'countyWv'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_navigation_back, "method 'onViewClicked'");
    backView = view;
    // Each listener gets both the binding and the activity.
    view.setOnClickListener(new BackClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_common_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_common_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    AddressChooseActivity target = this.target;

    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.provinceWv = null;
    target.cityWv = null;
    target.countyWv = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
