/*
 * Runs the settings screen. On every resume, refreshProfileViews repaints the bound or unbound
 * state of phone, WeChat, Alipay and guardian from the AccountManager singleton, along with the
 * cache size, service contacts, update badge and version. Taps on the registered rows go through
 * one onClick switch. Each tap opens another screen, clears the cache, sends a request tagged with
 * getRequestTag(), or shows a dialog whose confirm and cancel listener objects are each built with
 * this activity. Replies come back through onSuccess, onFailure and onError. These skip events
 * carrying another tag and branch on the numeric code used when the request was sent. onSuccess
 * updates both the labels and the cached UserInfo, so later refreshes and dialogs agree.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.UnbindWechatNoNickCancelListener;
import listener.AlipayBindCancelListener;
import listener.UnbindAlipayCancelListener;
import listener.UnbindAlipayConfirmListener;
import listener.BindAlipayConfirmListener;
import listener.OpenQqConfirmListener;
import listener.OpenQqCancelListener;
import listener.AuthCallbackListener;
import listener.ChangePhoneConfirmListener;
import listener.ChangePhoneCancelListener;
import listener.BindPhoneConfirmListener;
import listener.BindPhoneCancelListener;
import listener.BindWechatConfirmListener;
import listener.BindWechatCancelListener;
import listener.UnbindWechatConfirmListener;
import listener.UnbindWechatCancelListener;
import listener.UnbindWechatNoNickConfirmListener;
import listener.CallConfirmListener;
import listener.CallCancelListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.OpenAuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import presenter.AppInfoPresenter;
import request.UserRequester;
import request.MessageRequest;
import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.AlipayBindResponse;
import hk.teltafen.education.http.bean.AppInfoResponse;
import hk.teltafen.education.http.bean.DictionaryResponse;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.UserRoleNumResponse;
import hk.teltafen.education.http.bean.WxUserInfoResponse;
import hk.teltafen.education.widget.SingleClick;

import event.ResponseEvent;

import java.util.HashMap;
import java.util.Map;

import util.ToastUtils;
import util.PrefsStore;
import util.CacheManager;
import util.DistanceUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * <p>
 * 设置页面
 * </p>
 */
public class SettingActivity extends BaseTitleActivity implements View.OnClickListener {

	public static final String TAG = SettingActivity.class.getSimpleName();

	/**
	 * A result is only examined in onActivityResult when it arrives with this code and RESULT_OK,
	 * so any screen started for the phone-binding result has to use this same value.
	 */
	public static final int bindPhoneRequestCode = 10089;

	/**
	 * Filled by ButterKnife.bind in onCreate, so these fields are null until then. rlWifiAutoPlay
	 * and rlGuardianState are bound but get no click listener in initViews, so taps on them never
	 * reach onClick.
	 */
	@BindView(R.id.rl_wifi_auto_play) public RelativeLayout rlWifiAutoPlay;
	@BindView(R.id.rl_push_message) public RelativeLayout rlPushMessage;
	@BindView(R.id.rl_clear_cache) public RelativeLayout rlClearCache;
	@BindView(R.id.tv_cache) public TextView tvCache;
	@BindView(R.id.rl_telephone) public RelativeLayout rlTelephone;
	@BindView(R.id.tv_bind_phone_state) public TextView tvBindPhoneState;
	@BindView(R.id.rl_we_chat) public RelativeLayout rlWeChat;
	@BindView(R.id.tv_wx_account) public TextView tvWxAccount;

	@BindView(R.id.rl_alipay) public RelativeLayout rlAlipay;
	@BindView(R.id.tv_alipay_state) public TextView tvAliPayState;

	@BindView(R.id.rl_guardian_state) public RelativeLayout rlGuardianState;
	@BindView(R.id.tv_guardian_state) public TextView tvGuardianState;
	@BindView(R.id.rl_common_problems) public RelativeLayout rlCommonProblems;
	@BindView(R.id.rl_service_phone) public RelativeLayout rlServicePhone;
	@BindView(R.id.tv_service_phone) public TextView tvServicePhone;
	@BindView(R.id.rl_qq) public RelativeLayout rlQq;
	@BindView(R.id.tv_qq) public TextView tvQq;
	@BindView(R.id.rl_update) public RelativeLayout rlUpdate;
	@BindView(R.id.iv_update_new) public ImageView ivUpdateNew;
	@BindView(R.id.tv_current_version) public TextView tvCurrentVersion;
	@BindView(R.id.rl_exit) public RelativeLayout rlExit;

	/**
	 * Created in onCreate after the views are wired. onResume, the first place refreshProfileViews
	 * uses dictionaryRequester, always runs later. wxApi stays null until startWeChatAuth runs.
	 */
	public DataHelper requestSender;
	public MessageRequest dictionaryRequester;
	public UserRequester userRequester;
	public IWXAPI wxApi;

	/**
	 * One callback instance, built with this activity, is handed to every OpenAuthTask started by
	 * startAlipayAuth. Alipay authorization results therefore go to AuthCallbackListener, not to a
	 * method of this class.
	 */
	public final OpenAuthTask.Callback authCallback = new AuthCallbackListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Binding must follow setContentView because it looks the annotated ids up in the inflated
		// layout. initViews, called next, depends on those fields being set.
		ButterKnife.bind(this);
		setTitleText("设置");
		initViews();
		requestSender = new DataHelper();
		dictionaryRequester = new MessageRequest();
		userRequester = new UserRequester();
	}

	@Override public void onResume() {
		super.onResume();
		// Refreshing on each resume, not only on create, makes the labels show what AccountManager
		// holds after the user returns from another screen.
		refreshProfileViews();
	}

	/**
	 * Only rows registered here reach the onClick switch.
	 */
	public void initViews() {
		rlPushMessage.setOnClickListener(this);
		rlClearCache.setOnClickListener(this);
		rlTelephone.setOnClickListener(this);
		rlWeChat.setOnClickListener(this);
		rlAlipay.setOnClickListener(this);
		rlCommonProblems.setOnClickListener(this);
		rlServicePhone.setOnClickListener(this);
		rlQq.setOnClickListener(this);
		rlUpdate.setOnClickListener(this);
		rlExit.setOnClickListener(this);
	}

	/**
	 * Each account row follows one rule: an empty value shows setting_not_bind in color_222222_40,
	 * and anything else shows setting_alread_bind in color_4cb074. The guardian row uses a boolean
	 * instead of a string. When userInfo is null, every account row and the service contacts keep
	 * their old text, while cache size, update badge and version are still set.
	 */
	private void refreshProfileViews() {
		tvCache.setText(CacheManager.getCacheSize(this));
		UserInfo userInfo = AccountManager.getInstance().getUserInfo();
		if (userInfo != null) {
			if (TextUtils.isEmpty(userInfo.getPhone())) {
				tvBindPhoneState.setText(R.string.setting_not_bind);
				tvBindPhoneState.setTextColor(getResources().getColor(R.color.color_222222_40));
			} else {
				tvBindPhoneState.setText(R.string.setting_alread_bind);
				tvBindPhoneState.setTextColor(getResources().getColor(R.color.color_4cb074));
			}

			if (TextUtils.isEmpty(userInfo.getOpenId())) {
				tvWxAccount.setText(R.string.setting_not_bind);
				tvWxAccount.setTextColor(getResources().getColor(R.color.color_222222_40));
			} else {
				tvWxAccount.setText(R.string.setting_alread_bind);
				tvWxAccount.setTextColor(getResources().getColor(R.color.color_4cb074));
			}

			if (userInfo.isGuardianState()) {
				tvGuardianState.setText(R.string.setting_alread_bind);
				tvGuardianState.setTextColor(getResources().getColor(R.color.color_4cb074));
			} else {
				tvGuardianState.setText(R.string.setting_not_bind);
				tvGuardianState.setTextColor(getResources().getColor(R.color.color_222222_40));
			}

			// Contacts are read from the cached dictionary. If it is absent, a request with code
			// 134 is sent, and onSuccess for that code fills only tvServicePhone. A dictionary
			// present without customer_service leaves both labels as they are and sends no
			// request.
			if (AccountManager.getInstance().getDictionaryList() != null) {
				if (AccountManager.getInstance().getDictionaryList().getCustomer_service() != null) {
					tvServicePhone.setText(AccountManager.getInstance().getDictionaryList()
							.getCustomer_service().getApkContacts());
					tvQq.setText(AccountManager.getInstance().getDictionaryList().getCustomer_service().getQq());
				}
			} else {
				dictionaryRequester.requestDictionary(134, getRequestTag());
			}

			if (TextUtils.isEmpty(userInfo.getAliUserId())) {
				tvAliPayState.setText(R.string.setting_not_bind);
				tvAliPayState.setTextColor(getResources().getColor(R.color.color_222222_40));
			} else {
				tvAliPayState.setText(R.string.setting_alread_bind);
				tvAliPayState.setTextColor(getResources().getColor(R.color.color_4cb074));
			}
		}

		// The badge depends only on AccountManager's flag, so it is set even when no user is
		// logged in.
		if (AccountManager.getInstance().hasNewVersion()) {
			ivUpdateNew.setVisibility(View.VISIBLE);
		} else {
			ivUpdateNew.setVisibility(View.GONE);
		}

		// The shown version is this fixed text placed into the current_version_value resource
		// string.
		tvCurrentVersion.setText(
				String.format(getString(R.string.current_version_value), "1.1.1"));
	}

	@SingleClick @Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_push_message:
				Intent mIntent1 = new Intent(this, MessagePushActivity.class);
				startActivity(mIntent1);
				break;
			case R.id.rl_clear_cache:
				// The label shows whatever clearCache returns, so no separate size lookup follows.
				tvCache.setText(CacheManager.clearCache(this));
				break;
			case R.id.rl_telephone:
				if (DistanceUtils.isFastClick())
					return;
				// Only sends the request with code 928. The dialog to show is chosen in onSuccess
				// when that reply arrives.
				requestSender.requestUserRoleNum(928, getRequestTag());
				break;
			case R.id.rl_we_chat:
				if (DistanceUtils.isFastClick()) {
					return;
				}
				// Reads openId, the same field refreshProfileViews uses for the WeChat label. A
				// logged-in user is required here, because getUserInfo() is dereferenced without a
				// null check.
				if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getOpenId())) {
					ToastUtils.showDialog(this, true, "是否绑定微信账号",
							getString(R.string.confirm), "",
							new BindWechatConfirmListener(this),
							new BindWechatCancelListener(this));
				} else {
					// When WeChat is bound, the prompt names the nickname from the cached WeChat
					// profile if it has one. Otherwise a generic prompt with its own listener pair
					// is used.
					WxUserInfoResponse response = AccountManager.getInstance().getWxUserInfo();
					if (response != null && !TextUtils.isEmpty(response.getNickname())) {
						ToastUtils.showDialog(this, true, "是否解除绑定\n微信号:" + response.getNickname(),
								getString(R.string.confirm), "",
								new UnbindWechatConfirmListener(this),
								new UnbindWechatCancelListener(this));
					} else {
						ToastUtils.showDialog(this, true, "是否解除绑定微信",
								getString(R.string.confirm), "",
								new UnbindWechatNoNickConfirmListener(this),
								new UnbindWechatNoNickCancelListener(this));
					}
				}
				break;
			case R.id.rl_alipay:
				if (DistanceUtils.isFastClick()) {
					return;
				}
				// Same precondition as the WeChat row, keyed on aliUserId. The unbind prompt has
				// no nickname variant.
				if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAliUserId())) {
					ToastUtils.showDialog(this, true, "是否绑定支付宝账号",
							getString(R.string.confirm), "",
							new BindAlipayConfirmListener(this),
							new AlipayBindCancelListener(this));
				} else {
					ToastUtils.showDialog(this, true, "是否解除绑定支付宝",
							getString(R.string.confirm), "",
							new UnbindAlipayConfirmListener(this),
							new UnbindAlipayCancelListener(this));
				}
				break;
			case R.id.rl_common_problems:
				Intent mIntent2 = new Intent(this, HelpCenterActivity.class);
				startActivity(mIntent2);
				break;
			// The call permission is asked for first. The confirm dialog appears only for a
			// granted result; a denial only shows a toast.
			case R.id.rl_service_phone:
				// 提交运行申请并添回调监听
				new RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE).subscribe(permissionResult -> {
					if (permissionResult.granted) {
						//拨打电话
						ToastUtils.showDialog(this, true, "是否拨打400-000-0000", "确定",
								"取消", new CallConfirmListener(this),
								new CallCancelListener(this));
					} else {
						ToastUtils.show("拒绝");
					}
				});
				break;
			case R.id.rl_qq:
				// Unlike the phone, WeChat and Alipay rows, this row makes no fast-click check and
				// needs no permission.
				ToastUtils.showDialog(this, true, "“" + getString(R.string.setting_advice) + "”想要打开“QQ”",
						"确定","取消", new OpenQqConfirmListener(this),
						new OpenQqCancelListener(this));
				break;
			case R.id.rl_update:
				// A new presenter is made per tap. Its reply returns with code 121 to onSuccess.
				new AppInfoPresenter().requestAppInfo(121, getRequestTag());
				break;
			// Logout blanks the token and both user objects in AccountManager and the matching
			// PrefsStore keys. It then opens the login screen and finishes this one so it leaves
			// the back stack.
			case R.id.rl_exit:
				AccountManager.getInstance().setToken("");
				PrefsStore.putString(this, "KEY_WTHX_AUTH_TOKEN", "");
				AccountManager.getInstance().setUserInfo((UserInfo) null);
				AccountManager.getInstance().setWxUserInfo((WxUserInfoResponse) null);
				PrefsStore.putString(this, "KEY_WX_USER_INFO", "");
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				this.finish();
				break;
			default:
				break;
		}

	}

	/**
	 * 微信登录授权
	 */
	public void startWeChatAuth() {
		// A new IWXAPI is created on each call and kept in wxApi. When the WeChat app is not
		// installed, the method returns with a toast before registering or sending anything.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		if (!wxApi.isWXAppInstalled()) {
			ToastUtils.show(getString(R.string.wechat_not_install));
			return;
		}
		//将应用的appId注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		//发起登录请求
		final SendAuth.Req req = new SendAuth.Req();
		// snsapi_userinfo asks for profile access. The WeChat SDK echoes state back in its
		// response, so a handler can tell this request apart from others.
		req.scope = "snsapi_userinfo";
		req.state = "wechat_mine";
		wxApi.sendReq(req);
	}

	/**
	 * Starts Alipay account authorization with the auth URL in the url parameter. The first
	 * argument is the return scheme Alipay uses to come back to the app, the last one asks the SDK
	 * to show its loading view, and the outcome goes to authCallback.
	 */
	public void startAlipayAuth() {
		Map<String, String> params = new HashMap<>();
		params.put("url",
				"https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
		new OpenAuthTask(this)
				.execute("__alipaysdkwthx__",
						OpenAuthTask.BizType.AccountAuth,
						params,
						authCallback, true);
	}

	/**
	 * Events with another screen's tag are ignored. The six codes this screen handles (914, 1011,
	 * 928, 134, 1012, 121) fall through to the base handling, and any other code is dropped.
	 */
	@Override public void onFailure(ResponseEvent event) {
		if (!isOwnRequest(event.getTag()))
			return;

		if (event.getRequestCode() == 914) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 1011) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 928) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 134) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 1012) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 121) {
			super.onFailure(event);
		}
	}

	@Override public void onSuccess(ResponseEvent event) {
		if (!isOwnRequest(event.getTag()))
			return;

		// 914, WeChat unbound: clears the label, the openId in the cached UserInfo, the in-memory
		// WeChat profile and its PrefsStore copy. After this, refreshProfileViews and the WeChat
		// row's tap both see the unbound state.
		if (event.getRequestCode() == 914) {
			//微信解绑
			tvWxAccount.setText(R.string.setting_not_bind);
			tvWxAccount.setTextColor(getResources().getColor(R.color.color_222222_40));
			UserInfo userInfo = AccountManager.getInstance().getUserInfo();
			if (userInfo != null) {
				userInfo.setOpenId("");
			}
			if (AccountManager.getInstance().getWxUserInfo() != null) {
				AccountManager.getInstance().setWxUserInfo((WxUserInfoResponse) null);
			}
			PrefsStore.putString(this, "KEY_WX_USER_INFO", "");
		} else if (event.getRequestCode() == 1011) {
			tvAliPayState.setText(R.string.setting_not_bind);
			tvAliPayState.setTextColor(getResources().getColor(R.color.color_222222_40));
			UserInfo userInfo = AccountManager.getInstance().getUserInfo();
			if (userInfo != null) {
				userInfo.setAliUserId("");
			}
		} else if (event.getRequestCode() == 928) {
			// 928: a value of 0 or an unsuccessful reply ends with a toast. A value above 1 shows
			// the institution warning with false as the second dialog argument, and exactly 1
			// shows the plain change prompt with true. For example, 2 gives the warning and 1 the
			// plain prompt.
			UserRoleNumResponse data = (UserRoleNumResponse) event.getData();
			if (data.getData() == 0 || !data.isSuccess()) {
				ToastUtils.show("启动换绑手机号码页面失败，请稍后重试");
				return;
			}

			if (data.getData() > 1) {
				ToastUtils.showDialog(this, false, "您已在机构端注册，变更会同时修改机构端的登录账号，是否确认修改?",
						getString(R.string.confirm), "", new ChangePhoneConfirmListener(this),
						new ChangePhoneCancelListener(this));
			} else {
				ToastUtils.showDialog(this, true, "是否更换绑定手机号码", getString(R.string.confirm), "",
						new BindPhoneConfirmListener(this),
						new BindPhoneCancelListener(this));
			}

		} else if (event.getRequestCode() == 134) {
			// 134: returns without change when data or customer_service is missing. Otherwise only
			// tvServicePhone is updated.
			DictionaryResponse response = (DictionaryResponse) event.getData();
			if (response.getData() == null || response.getData().getCustomer_service() == null)
				return;
			tvServicePhone.setText(response.getData().getCustomer_service().getApkContacts());
		} else if (event.getRequestCode() == 1012) {
			// 1012, Alipay bound: the label turns to bound whatever the reply holds, but the
			// cached aliUserId is only replaced when the returned string is non-empty.
			ToastUtils.show("绑定成功");
			tvAliPayState.setText(R.string.setting_alread_bind);
			tvAliPayState.setTextColor(getResources().getColor(R.color.color_4cb074));
			AlipayBindResponse alipayBindResponse = (AlipayBindResponse) event.getData();
			if (!TextUtils.isEmpty(alipayBindResponse.getData())) {
				UserInfo userInfo = AccountManager.getInstance().getUserInfo();
				if (userInfo != null) {
					userInfo.setAliUserId(alipayBindResponse.getData());
				}
			}
		} else if (event.getRequestCode() == 121) {
			// 121: an upgrade screen opens only when the reply has data with a non-empty url, and
			// that data object is passed under KEY_DATA. Otherwise the "already latest" toast is
			// shown.
			AppInfoResponse data = (AppInfoResponse) event.getData();
			if (data != null && data.getData() != null
					&& !TextUtils.isEmpty(data.getData().getUrl())) {
				Intent intent = new Intent(this, UpgradeInfoActivity.class);
				intent.putExtra("KEY_DATA", data.getData());
				startActivity(intent);
			} else {
				ToastUtils.show("当前已是最新版本");
			}
		}
	}

	/**
	 * Uses the same tag filter and code list as onFailure and hands errors to the base onFailure,
	 * so errors and failures end the same way.
	 */
	@Override public void onError(ResponseEvent event) {
		if (!isOwnRequest(event.getTag()))
			return;

		if (event.getRequestCode() == 914) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 1011) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 928) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 134) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 1012) {
			super.onFailure(event);
		} else if (event.getRequestCode() == 121) {
			super.onFailure(event);
		}
	}

	/**
	 * ACTION_CALL places the call straight away and needs CALL_PHONE. That permission is requested
	 * in onClick's service-phone branch before its confirm dialog appears.
	 */
	@SuppressLint("MissingPermission")
	public void dialServicePhone() {
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:4000000000"));
		startActivity(intent);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is -1. In that case data is read without a null check, so the result must
		// carry an Intent.
		if (resultCode == -1 && requestCode == bindPhoneRequestCode) {
			String phone = data.getStringExtra("KEY_BIND_PHONE");
			if (!TextUtils.isEmpty(phone)) {
			}
		}
	}

	/**
	 * Writes one key=>value line per entry, in keySet iteration order, with values turned to text
	 * by StringBuilder.append. A null bundle gives "null" and an empty bundle "". For example, a
	 * bundle holding a=1 gives "a=>1\n".
	 */
	public static String formatBundle(Bundle bundle) {
		if (bundle == null)
			return "null";

		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			sb.append(key);
			sb.append("=>");
			sb.append(bundle.get(key));
			sb.append("\n");
		}

		return sb.toString();
	}
}
