/*
 * Binds the risk-inquiry screen's views into a RiskInquireActivity and routes taps on five views
 * to its onClick, which tells them apart by view id. Lookups run under a root view and are
 * required, so binding must happen after the layout is set, and any missing id fails. The
 * clickable views are kept in fields of this object. unbind nulls the activity's view fields,
 * detaches each listener and drops these references, and it throws if called twice.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;

public class RiskInquireActivity_ViewBinding implements Unbinder {
  public RiskInquireActivity target;

  /**
   * The five view fields exist only so unbind can reach the clickable views again; viewDelete is
   * the same view the activity holds as ivDelete.
   */
  public View viewDelete;

  public View viewBack;

  public View viewReportRegister;

  public View viewReportBranch;

  public View viewReportEduProvider;

  @UiThread
  public RiskInquireActivity_ViewBinding(RiskInquireActivity target) {
    // Searches from the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskInquireActivity_ViewBinding(final RiskInquireActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEditText'", EditText.class);
    // One lookup serves both the ivDelete field and its click binding, so the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    // Each listener forwards to the same onClick; the debouncing wrapper suppresses a second tap
    // that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNormalView = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormalView'", LinearLayout.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmptyView'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivInquire = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'ivInquire'", ImageView.class);
    // This view and the next three have no activity field; they are looked up only for their click
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_register_x, "method 'onClick'");
    viewReportRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_branch_x, "method 'onClick'");
    viewReportBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_edu_provider_x, "method 'onClick'");
    viewReportEduProvider = view;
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
    RiskInquireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a second unbind fail at the check above.
    this.target = null;

    target.searchEditText = null;
    target.ivDelete = null;
    target.llNormalView = null;
    target.llEmptyView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.ivInquire = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReportRegister.setOnClickListener(null);
    viewReportRegister = null;
    viewReportBranch.setOnClickListener(null);
    viewReportBranch = null;
    viewReportEduProvider.setOnClickListener(null);
    viewReportEduProvider = null;
  }
}
