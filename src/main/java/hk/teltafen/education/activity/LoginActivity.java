/*
 * Signs a user in with a phone number and verification code, or starts WeChat or Alipay
 * authorisation after a confirmation dialog. Tapping send-code requests a code (request code 902)
 * and starts a once-per-second countdown guarded by isCountingDown; tapping login sends the phone
 * and code (903). Replies arrive in onSuccess, onFailure and onError, which ignore events tagged
 * for other screens and branch on 902, 903 and 1010; the new-user case of 1010 carries an Alipay
 * user id. A successful login stores the user, blacklist flag and token in AccountManager, saves
 * the token in preferences and opens MainActivity.
 */
package hk.teltafen.education.activity;

import account.AccountManager;
import manager.ActivityManager;

import callback.AlipayAuthCallback;
import callback.AlipayOpenCancelListener;
import callback.AlipayOpenConfirmListener;
import callback.CountdownTask;
import callback.PhoneTextWatcher;
import callback.WechatOpenCancelListener;
import callback.WechatOpenConfirmListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.OpenAuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.ResponseEvent;

import request.UserRequester;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.UserInfoResponse;
import hk.teltafen.education.widget.SingleClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import util.DistanceUtils;
import util.Logger;
import util.PrefsStore;
import util.ToastUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Extra key for the phone number; onActivityResult reads the register result with the same
     * literal string.
     */
    public static final String KEY_LOGIN_PHONE = "LOGIN_PHONE";

    public IWXAPI wxApi;
    public String pendingToken;

    /**
     * Request code for RegisterActivity, checked in onActivityResult so only its result fills the
     * phone field.
     */
    public static final int REQUEST_REGISTER = 10086;

    public EditText phoneEdit;
    public EditText passwordEdit;
    public TextView sendCodeView;
    public TextView loginButton;
    public TextView registerView;
    public ImageView wechatIcon;
    public ImageView alipayIcon;
    public TextView privacyPolicyView;
    public TextView serviceInfoView;

    public UserRequester loginApi = new UserRequester();
    /**
     * Seconds left on the resend countdown, reset to 60 before each countdown starts.
     */
    public int countdownSeconds = 60;
    /**
     * Set when a code is requested and cleared by resetCountdownUi; while it is set, send-code
     * taps do nothing.
     */
    public boolean isCountingDown = false;
    public Timer countdownTimer;
    public TimerTask countdownTask;

    /**
     * Created once with this activity and passed to each Alipay auth task.
     */
    public final OpenAuthTask.Callback alipayAuthCallback = new AlipayAuthCallback(this);

    private void bindClickListeners() {
        sendCodeView.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        alipayIcon.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        serviceInfoView.setOnClickListener(this);
    }

    public void initViews() {
        phoneEdit = findViewById(R.id.phone_editText);
        passwordEdit = findViewById(R.id.password_editText);
        sendCodeView = findViewById(R.id.send_code_textView);
        loginButton = findViewById(R.id.login_button);
        registerView = findViewById(R.id.register_textView);
        wechatIcon = findViewById(R.id.login_wechat_imageView);
        alipayIcon = findViewById(R.id.login_alipay_imageView);
        privacyPolicyView = findViewById(R.id.privacy_textView);
        serviceInfoView = findViewById(R.id.service_info_textView);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Puts the send-code label back and clears isCountingDown so a new code can be requested, then
     * stops the timer.
     */
    private void resetCountdownUi() {
        sendCodeView.setText(getString(R.string.send_code));
        isCountingDown = false;
        cancelCountdown();
    }

    /**
     * Any running countdown is cancelled first, which also nulls the timer and task, so both null
     * checks then hold and a fresh Timer and CountdownTask are made; a cancelled Timer or
     * TimerTask cannot be scheduled again. The task runs at once and then every 1000 ms, and the
     * method is synchronized so two starts cannot interleave.
     */
    private synchronized void startCountdown() {
        cancelCountdown();
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this);
        }
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // purge drops the cancelled task from the timer's queue; the fields are nulled so
            // startCountdown builds new ones.
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    public void startWechatLogin() {
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        // Without an installed WeChat app no request is sent and only a toast is shown.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(getString(R.string.not_installed_wechat));
            return;
        }
        wxApi.registerApp("WECHAT_APP_ID");
        // Authorisation request with the user-info scope and a fixed state value.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        wxApi.sendReq(req);
    }

    public void loginWithAlipay() {
        Map<String, String> params = new HashMap<>();
        String temparams = "auth_type=PURE_OAUTH_SDK&app_id=ALIPAY_APP_ID&scope=auth_user&state=init";
        String urlKey = "url";
        String urlValue = "https://authweb.alipay.com/auth?"
                + temparams;

        // The auth page address, built from the query parameters above, goes into the map under
        // the key url, and the task is given that map.
        params.put(urlKey, urlValue);

        OpenAuthTask task = new OpenAuthTask(LoginActivity.this);
        String schemeStr = "__alipaysdkwthx__";
        // Starts account authorisation through the Alipay SDK with the given scheme; the outcome
        // is delivered to alipayAuthCallback.
        task.execute(schemeStr, OpenAuthTask.BizType.AccountAuth,
                params, alipayAuthCallback, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful register result fills the phone field, and only when the returned
        // phone is non-empty.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REGISTER) {
            String phone = data.getStringExtra("LOGIN_PHONE");
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.send_code_textView) {
            String pho = phoneEdit.getText().toString();

            // An invalid phone number makes the tap do nothing.
            if (DistanceUtils.isValidPhone(pho)) {
                {
                    if (!isCountingDown) {
                        // The flag is set before the request, so a second tap during the request
                        // cannot send another code. The countdown starts at 60 without waiting for
                        // the reply.
                        isCountingDown = true;
                        loginApi.sendVerifyCode(pho, 4, 902,
                                getRequestTag());
                        countdownSeconds = 60;
                        startCountdown();
                    }
                }
            }
        } else if (viewId == R.id.login_button) {
            String phone = phoneEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            // The password field's text must pass the code check, so that field holds the
            // verification code. Invalid input is ignored with no message.
            if (DistanceUtils.isValidPhone(phone) && DistanceUtils.isValidCode(password)) {
                loginApi.login(phone, password, 903,
                        getRequestTag());
            }
        } else if (viewId == R.id.register_textView) {
            // Opened for a result so the phone entered during registration can be copied back.
            startActivityForResult(new Intent(LoginActivity.this,
                    RegisterActivity.class), REQUEST_REGISTER);
        } else if (viewId == R.id.login_wechat_imageView) {
            // Both third-party buttons only show a confirmation dialog, whose confirm and cancel
            // listeners are given this activity.
            ToastUtils.showDialog(LoginActivity.this, true,
                    "\"\u5f69\u8679\u94a5\u5319\"\n\u60f3\u8981\u6253\u5f00\"\u5fae\u4fe1\"",
                    "\u6253\u5f00", "",
                    new WechatOpenConfirmListener(this),
                    new WechatOpenCancelListener(this));
        } else if (viewId == R.id.login_alipay_imageView) {
            ToastUtils.showDialog(LoginActivity.this, true,
                    "\"\u5f69\u8679\u94a5\u5319\"\n\u60f3\u8981\u6253\u5f00\"\u652f\u4ed8\u5b9d\"",
                    "\u6253\u5f00", "",
                    new AlipayOpenConfirmListener(this),
                    new AlipayOpenCancelListener(this));
        } else if (viewId == R.id.privacy_textView) {
            startActivity(new Intent(LoginActivity.this, UserPrivacyPolicyActivity.class));
        } else if (viewId == R.id.service_info_textView) {
            startActivity(new Intent(LoginActivity.this, UserServiceInformationActivity.class));
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter runs before the layout is set. After this activity registers itself,
        // tracked activities of other classes are finished.
        initPresenter();
        setContentView(R.layout.login_activity);
        ActivityManager.getInstance().addActivity(this);
        initViews();
        bindClickListeners();
        ActivityManager.getInstance().finishAllExcept(LoginActivity.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its thread does not keep running the task after the activity is gone.
        cancelCountdown();
    }

    /**
     * Formats each key and value as key=>value on its own line; a null bundle gives the text null.
     */
    public static String dumpBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void onSuccess(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) {
            return;
        }

        if (res.getRequestCode() == 903) {
            UserInfoResponse resp = (UserInfoResponse) res.getData();
            // Login counts as successful only with a non-null body, non-null user data and a
            // success flag; anything else shows the failure toast.
            if (resp != null && resp.getData() != null && resp.isSuccess()) {
                UserInfo userInfo = resp.getData();
                AccountManager.getInstance().setUserInfo(userInfo);
                AccountManager.getInstance().setInBlackList(userInfo.isInBlackList());
                AccountManager.getInstance().setToken(userInfo.getXauthToken());
                // The token is kept both in AccountManager and in preferences under a fixed key.
                PrefsStore.putString(LoginActivity.this, "KEY_WTHX_AUTH_TOKEN", userInfo.getXauthToken());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else {
                ToastUtils.show(getString(R.string.login_failed));
            }
        } else if (res.getRequestCode() == 902) {
            ToastUtils.show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
        } else if (res.getRequestCode() == 1010) {
            // Unlike 903, no success flag is checked. MainActivity starts in a new, cleared task,
            // so the earlier screens do not stay on the back stack.
            UserInfoResponse resp = (UserInfoResponse) res.getData();
            if (resp != null && resp.getData() != null) {
                ToastUtils.show("\u767b\u5f55\u6210\u529f");
                UserInfo userInfo = resp.getData();
                AccountManager.getInstance().setUserInfo(userInfo);
                AccountManager.getInstance().setInBlackList(userInfo.isInBlackList());
                AccountManager.getInstance().setToken(userInfo.getXauthToken());
                PrefsStore.putString(LoginActivity.this, "KEY_WTHX_AUTH_TOKEN", userInfo.getXauthToken());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Logger.log(TAG, "UserInfoResponse is null");
                ToastUtils.show("\u767b\u5f55\u5931\u8d25");
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) {
            return;
        }

        if (res.getRequestCode() == 903) {
            super.onFailure(res);
            ToastUtils.show("\u8d26\u53f7\u6216\u9a8c\u8bc1\u7801\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5");
        } else if (res.getRequestCode() == 902) {
            // Error 996 from the send-code request resets the countdown so another code can be
            // requested at once; other errors go to the base handler.
            if (res.getErrorCode() == 996) {
                ToastUtils.show("\u60a8\u7684\u8d26\u53f7\u8fd8\u672a\u6ce8\u518c\uff0c\u8bf7\u5148\u6ce8\u518c");
                resetCountdownUi();
            } else {
                super.onFailure(res);
            }
        } else if (res.getRequestCode() == 1010) {
            if (res.getErrorCode() == 608) { // 新用户
                // On 608 the reply's user data supplies the Alipay user id, name and access token
                // passed to BindPhoneActivity with bind type 2.
                UserInfoResponse resp = (UserInfoResponse) res.getData();
                Intent bindPhoneIntent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                bindPhoneIntent.putExtra("bind_type", 2);
                bindPhoneIntent.putExtra("alipay_user_id", resp.getData().getAliUserId());
                bindPhoneIntent.putExtra("KEY_NICKNAME", resp.getData().getName());
                bindPhoneIntent.putExtra("access_token", resp.getData().getAccessToken());
                startActivity(bindPhoneIntent);
            } else {
                // Other errors show the server message, or an empty toast when there is none.
                if (res.getMessage() != null) {
                    ToastUtils.show(res.getMessage());
                } else {
                    ToastUtils.show("");
                }
            }
        }
    }

    @Override
    public void onError(ResponseEvent res) {
        if (!isOwnRequest(res.getTag())) {
            return;
        }

        // Code and login errors go to the base handler; an error on 1010 shows its own toast
        // instead and skips the base handler.
        if (res.getRequestCode() == 903) {
            super.onError(res);
        } else if (res.getRequestCode() == 902) {
            super.onError(res);
        } else if (res.getRequestCode() == 1010) {
            ToastUtils.show("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
        }
    }
}
