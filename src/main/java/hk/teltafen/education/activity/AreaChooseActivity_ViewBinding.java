/*
 * Connects AreaChooseActivity's views to its fields and click handlers using ButterKnife's Utils
 * helpers. The constructor looks up the three wheels and the Cancel, Sure and back views by id,
 * stores them in the target's public fields, and installs a listener object on each clickable
 * view, keeping each view so that unbind can detach it later. Calling unbind clears the fields and
 * listeners, and a second call throws.
 */
package hk.teltafen.education.activity;

import listener.CancelClickListener2;
import listener.SureClickListener;
import listener.BackClickListener4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

import hk.teltafen.education.R;

public class AreaChooseActivity_ViewBinding implements Unbinder {
  public AreaChooseActivity target;

  public View tvCancelView;

  public View tvSureView;

  public View backView;

  @UiThread
  public AreaChooseActivity_ViewBinding(AreaChooseActivity target) {
    // Binds against the window's decor view, so it must run after setContentView, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChooseActivity_ViewBinding(final AreaChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // WheelView.
    target.provinceWv = Utils.findRequiredViewAsType(source, R.id.provinceWv, "field 'provinceWv'", WheelView.class);
    target.cityWv = Utils.findRequiredViewAsType(source, R.id.cityWv, "field 'cityWv'", WheelView.class);
    target.countyWv = Utils.findRequiredViewAsType(source, R.id.countyWv, "field 'countyWv'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // Kept so that unbind can remove the listener installed next.
    tvCancelView = view;
    view.setOnClickListener(new CancelClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new SureClickListener(this, target));
    // The back view has no field on the target; it is held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener4(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChooseActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding is allowed once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceWv = null;
    target.cityWv = null;
    target.countyWv = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Removing the listeners drops the references they hold to this binding and to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
