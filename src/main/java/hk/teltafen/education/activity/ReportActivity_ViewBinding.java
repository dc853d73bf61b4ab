/*
 * Looks up the report form's views under a root view, stores them in a ReportActivity's fields,
 * and routes taps on the OK text and the organisation picker to its onClick. Each lookup is
 * required and fails on a missing id, so binding must happen after the activity's content view is
 * set. unbind undoes this once: it nulls the activity's fields and detaches both click listeners,
 * and a second call throws.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  /**
   * Kept only so unbind can remove the OK listener; the activity holds the same view as okBtnView,
   * which unbind nulls separately.
   */
  public View viewOk;

  /**
   * The organisation picker has no activity field, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  public View viewSelectOrg;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'imageRecyclerView'", RecyclerView.class);
    target.selectInstitutionAddressView = Utils.findRequiredViewAsType(source, R.id.tv_select_org_address, "field 'selectInstitutionAddressView'", TextView.class);
    target.reportInstitutionEditView = Utils.findRequiredViewAsType(source, R.id.et_report_org, "field 'reportInstitutionEditView'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", EditText.class);
    target.reportAddressView = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'reportAddressView'", EditText.class);
    target.complaintContentView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'complaintContentView'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'relativeLayout'", RelativeLayout.class);
    // Fetched as a plain View first because it serves both the field and the click binding; the
    // description names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_OK, "field 'okBtnView' and method 'onClick'");
    target.okBtnView = Utils.castView(view, R.id.tv_OK, "field 'okBtnView'", TextView.class);
    viewOk = view;
    // The debouncing wrapper suppresses a second tap that arrives before the first has been
    // handled, so a quick double tap on OK reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_org, "method 'onClick'");
    viewSelectOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above and throws instead of
    // running again.
    this.target = null;

    target.imageRecyclerView = null;
    target.selectInstitutionAddressView = null;
    target.reportInstitutionEditView = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.reportAddressView = null;
    target.complaintContentView = null;
    target.scrollView = null;
    target.relativeLayout = null;
    target.okBtnView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewSelectOrg.setOnClickListener(null);
    viewSelectOrg = null;
  }
}
