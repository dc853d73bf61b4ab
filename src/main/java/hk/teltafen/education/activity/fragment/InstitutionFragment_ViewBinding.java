/*
 * Binds InstitutionFragment's fields and click handlers to views in an inflated layout, and later
 * undoes that binding. The constructor looks up each view by id under the source view and stores
 * it in the target's field. Each clickable view gets a listener that receives both this binding
 * and the target, and the view is also kept in a field here. unbind must run at most once after
 * construction: it clears the target's fields and detaches all six listeners.
 */
package hk.teltafen.education.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import ui.DeleteClickListener;
import ui.DutyRiskClickListener;
import ui.InformationEntryClickListener;
import ui.InquireClickListener;
import ui.LocationClickListener;
import ui.WhiteListClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import hk.teltafen.education.R;
import hk.teltafen.education.widget.TabViewPager;

/**
 * unbind sets this to null, and a null value is how a second unbind is detected.
 */
public class InstitutionFragment_ViewBinding implements Unbinder {
  public InstitutionFragment target;

  /**
   * The six View fields each keep a view that got a click listener, so unbind can remove that
   * listener.
   */
  public View informationView;

  public View whiteListView;

  public View dutyRiskView;

  public View inquireView;

  public View deleteView;

  public View locationView;

  /**
   * Must run on the main thread. Every lookup is required: ButterKnife's Utils throws if an id is
   * missing under source or the view has the wrong class. The quoted description names the field
   * in that error, so a layout missing any of these ids fails here.
   */
  @UiThread
  public InstitutionFragment_ViewBinding(final InstitutionFragment target, View source) {
    this.target = target;

    View view;
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // A view with both a field and a click handler is found once as a plain View and then cast for
    // the field, so the stored instance is the same one that gets the listener.
    view = Utils.findRequiredView(source, R.id.main_information_rl, "field 'mainInformationRl' and method 'onViewClicked'");
    target.mainInformationRl = Utils.castView(view, R.id.main_information_rl, "field 'mainInformationRl'", RelativeLayout.class);
    informationView = view;
    view.setOnClickListener(new InformationEntryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.main_white_list_rl, "field 'mainWhiteListRl' and method 'onViewClicked'");
    target.mainWhiteListRl = Utils.castView(view, R.id.main_white_list_rl, "field 'mainWhiteListRl'", RelativeLayout.class);
    whiteListView = view;
    view.setOnClickListener(new WhiteListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.main_safety_duty_risk, "field 'mainSaferyDutyRisk' and method 'onViewClicked'");
    target.mainSaferyDutyRisk = Utils.castView(view, R.id.main_safety_duty_risk, "field 'mainSaferyDutyRisk'", RelativeLayout.class);
    dutyRiskView = view;
    view.setOnClickListener(new DutyRiskClickListener(this, target));
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TabViewPager.class);
    view = Utils.findRequiredView(source, R.id.main_inquire, "field 'mainInquire' and method 'onViewClicked'");
    target.mainInquire = Utils.castView(view, R.id.main_inquire, "field 'mainInquire'", RelativeLayout.class);
    inquireView = view;
    view.setOnClickListener(new InquireClickListener(this, target));
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEditText'", EditText.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", ImageView.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // location_layout has only a click handler, so nothing is written to the target for it; the
    // view is still kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new LocationClickListener(this, target));
  }

  /**
   * Clearing this.target first makes a second call throw instead of reaching views that were
   * already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstitutionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields makes the fragment drop its references to the old view
    // hierarchy.
    target.mainBanner = null;
    target.smartRefreshLayout = null;
    target.mainInformationRl = null;
    target.mainWhiteListRl = null;
    target.mainSaferyDutyRisk = null;
    target.viewPager = null;
    target.mainInquire = null;
    target.searchEditText = null;
    target.locationTitle = null;
    target.ivDelete = null;
    target.adIv = null;
    target.topRl = null;
    target.appBarLayout = null;

    // Removing each listener drops the views' references to listeners that hold this binding and
    // the target.
    informationView.setOnClickListener(null);
    informationView = null;
    whiteListView.setOnClickListener(null);
    whiteListView = null;
    dutyRiskView.setOnClickListener(null);
    dutyRiskView = null;
    inquireView.setOnClickListener(null);
    inquireView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
