/*
 * Connects CompleteInfoActivity's annotated fields and click handler to views. The constructor
 * looks up each required view under the given root and casts it to the field's type. It attaches
 * debouncing click listeners to the address label and the arrow icon, and both forward to
 * onViewClicked. unbind reverses this, clearing the fields and listeners; because it nulls target
 * first, a second call throws IllegalStateException.
 */
package hk.teltafen.education.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View viewAddressTv;

  private View viewArrowsRight1;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.completeInfoNameTv = Utils.findRequiredViewAsType(source, R.id.complete_info_name_tv, "field 'completeInfoNameTv'", TextView.class);
    target.completeInfoGenderTv = Utils.findRequiredViewAsType(source, R.id.complete_info_gender_tv, "field 'completeInfoGenderTv'", TextView.class);
    target.completeInfoIdCardEt = Utils.findRequiredViewAsType(source, R.id.complete_info_id_card_et, "field 'completeInfoIdCardEt'", EditText.class);
    // The address label is looked up once, then cast, because it serves both as a field and as a
    // click source. It is kept in viewAddressTv so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.complete_info_address_tv, "field 'completeInfoAddressTv' and method 'onViewClicked'");
    target.completeInfoAddressTv = Utils.castView(view, R.id.complete_info_address_tv, "field 'completeInfoAddressTv'", TextView.class);
    viewAddressTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.completeInfoAddressEt = Utils.findRequiredViewAsType(source, R.id.complete_info_address_et, "field 'completeInfoAddressEt'", EditText.class);
    target.completeInfoSchoolEt = Utils.findRequiredViewAsType(source, R.id.complete_info_school_et, "field 'completeInfoSchoolEt'", EditText.class);
    // The arrow icon has no field in the activity, only a click listener, so it is fetched without
    // a cast.
    view = Utils.findRequiredView(source, R.id.iv_arrows_right1, "method 'onViewClicked'");
    viewArrowsRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a later unbind fail at the guard above.
    this.target = null;

    target.completeInfoNameTv = null;
    target.completeInfoGenderTv = null;
    target.completeInfoIdCardEt = null;
    target.completeInfoAddressTv = null;
    target.completeInfoAddressEt = null;
    target.completeInfoSchoolEt = null;

    viewAddressTv.setOnClickListener(null);
    viewAddressTv = null;
    viewArrowsRight1.setOnClickListener(null);
    viewArrowsRight1 = null;
  }
}
