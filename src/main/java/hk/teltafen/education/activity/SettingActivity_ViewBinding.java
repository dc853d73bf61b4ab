/*
 * Connects SettingActivity's annotated view fields to a layout. The constructors look up each id
 * under a root view, cast it to the field's type and store it on the activity, and unbind sets
 * those same fields back to null. findRequiredViewAsType throws when an id is missing or has
 * another type, so every id listed here must exist in the activity's layout.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind clears it first, so a second unbind throws instead of
   * silently nulling fields again.
   */
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so it has to run after setContentView, or
    // the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails.
    target.rlWifiAutoPlay = Utils.findRequiredViewAsType(source, R.id.rl_wifi_auto_play, "field 'rlWifiAutoPlay'", RelativeLayout.class);
    target.rlPushMessage = Utils.findRequiredViewAsType(source, R.id.rl_push_message, "field 'rlPushMessage'", RelativeLayout.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.rlTelephone = Utils.findRequiredViewAsType(source, R.id.rl_telephone, "field 'rlTelephone'", RelativeLayout.class);
    target.tvBindPhoneState = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_state, "field 'tvBindPhoneState'", TextView.class);
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_we_chat, "field 'rlWeChat'", RelativeLayout.class);
    target.tvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'tvWxAccount'", TextView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.tvAliPayState = Utils.findRequiredViewAsType(source, R.id.tv_alipay_state, "field 'tvAliPayState'", TextView.class);
    target.rlGuardianState = Utils.findRequiredViewAsType(source, R.id.rl_guardian_state, "field 'rlGuardianState'", RelativeLayout.class);
    target.tvGuardianState = Utils.findRequiredViewAsType(source, R.id.tv_guardian_state, "field 'tvGuardianState'", TextView.class);
    target.rlCommonProblems = Utils.findRequiredViewAsType(source, R.id.rl_common_problems, "field 'rlCommonProblems'", RelativeLayout.class);
    target.rlServicePhone = Utils.findRequiredViewAsType(source, R.id.rl_service_phone, "field 'rlServicePhone'", RelativeLayout.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.ivUpdateNew = Utils.findRequiredViewAsType(source, R.id.iv_update_new, "field 'ivUpdateNew'", ImageView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.rlExit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the fields makes the bindings usable once only; any later unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbinding.
    target.rlWifiAutoPlay = null;
    target.rlPushMessage = null;
    target.rlClearCache = null;
    target.tvCache = null;
    target.rlTelephone = null;
    target.tvBindPhoneState = null;
    target.rlWeChat = null;
    target.tvWxAccount = null;
    target.rlAlipay = null;
    target.tvAliPayState = null;
    target.rlGuardianState = null;
    target.tvGuardianState = null;
    target.rlCommonProblems = null;
    target.rlServicePhone = null;
    target.tvServicePhone = null;
    target.rlQq = null;
    target.tvQq = null;
    target.rlUpdate = null;
    target.ivUpdateNew = null;
    target.tvCurrentVersion = null;
    target.rlExit = null;
  }
}
