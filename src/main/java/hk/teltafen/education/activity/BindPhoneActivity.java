/*
 * Lets a user who signed in through a third party attach a phone number. It checks the phone and
 * code fields, asks for a verification code, and blocks resending with a 60-second countdown. It
 * then sends the bind request with the extras read in onCreate. Answers come back through
 * onSuccess, onFailure and onError, told apart by request code. A successful bind stores the
 * returned user and token and restarts the app at MainActivity.
 */
package hk.teltafen.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import account.AccountManager;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.UserInfo;
import hk.teltafen.education.http.bean.UserInfoResponse;

import request.UserRequester;

import util.DistanceUtils;
import util.PrefsStore;
import util.ToastUtils;

/**
 * Binds a phone to a third-party account that has none yet (LoginActivity opens it on error 608), then
 * signs in as the sign-in screen does. Extras: bind_type (1 WeChat, 2 Alipay), alipay_user_id,
 * KEY_NICKNAME, access_token. Request codes: 902 sends the code, 1013 binds.
 */
public class BindPhoneActivity extends BaseTitleActivity implements View.OnClickListener {
    public static final String KEY_BIND_TYPE = "bind_type";
    public static final String KEY_ALIPAY_USER_ID = "alipay_user_id";
    public static final String KEY_NICKNAME = "KEY_NICKNAME";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView submitView;
    public UserRequester userRequester = new UserRequester();
    public CountDownTimer countdown;
    public int bindType;
    public String thirdId;
    public String nickname;
    public String accessToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setTitleText(getString(R.string.bind_phone_title));
        // A missing bind_type falls back to 2. thirdId is always read from alipay_user_id,
        // whatever the bind type.
        bindType = getIntent().getIntExtra(KEY_BIND_TYPE, 2);
        thirdId = getIntent().getStringExtra(KEY_ALIPAY_USER_ID);
        nickname = getIntent().getStringExtra(KEY_NICKNAME);
        accessToken = getIntent().getStringExtra(KEY_ACCESS_TOKEN);
        phoneEdit = findViewById(R.id.et_bind_phone);
        codeEdit = findViewById(R.id.et_bind_code);
        sendCodeView = findViewById(R.id.tv_bind_send_code);
        submitView = findViewById(R.id.tv_bind_submit);
        ((TextView) findViewById(R.id.tv_bind_hint)).setText("为账号“" + (nickname == null ? "" : nickname) + "”绑定手机号");
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString();
        // The phone is checked before the code tells the two buttons apart, so a bad phone blocks
        // both sending a code and submitting.
        if (!DistanceUtils.isValidPhone(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.tv_bind_send_code) {
            // A non-null countdown means one is running, and taps during it are ignored. The
            // countdown starts as soon as the request is sent, not when it succeeds.
            if (countdown == null) {
                userRequester.sendVerifyCode(phone, 2, 902, getRequestTag());
                startCountdown();
            }
        } else if (v.getId() == R.id.tv_bind_submit) {
            String code = codeEdit.getText().toString();
            if (!DistanceUtils.isValidCode(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            showLoading();
            userRequester.bindPhone(bindType, thirdId, nickname, accessToken, phone, code, 1013, getRequestTag());
        }
    }

    public void startCountdown() {
        countdown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 45500 ms left the label shows 45.
                sendCodeView.setText(getString(R.string.resend_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Nulling the field here lets the send button fire another request.
                stopCountdown();
            }
        }.start();
    }

    public void stopCountdown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        sendCodeView.setText(getString(R.string.send_code));
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.getRequestCode() == 902) {
            ToastUtils.show("验证码已发送");
        } else if (event.getRequestCode() == 1013) {
            hideLoading();
            UserInfo userInfo = ((UserInfoResponse) event.getData()).getData();
            AccountManager.getInstance().setUserInfo(userInfo);
            AccountManager.getInstance().setInBlackList(userInfo.isInBlackList());
            AccountManager.getInstance().setToken(userInfo.getXauthToken());
            // The token goes both to AccountManager in memory and to preferences, so it is also
            // persisted past this process.
            PrefsStore.putString(this, "KEY_WTHX_AUTH_TOKEN", userInfo.getXauthToken());
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task, so pressing back in MainActivity returns
            // neither here nor to the sign-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (event.getRequestCode() == 902) {
            // A failed code request stops the countdown, so the user can ask again at once.
            stopCountdown();
        }
        // hideLoading does nothing when no dialog is showing, so it runs for either request code.
        hideLoading();
        super.onFailure(event);
    }

    @Override
    public void onError(ResponseEvent event) {
        if (event.getRequestCode() == 902) {
            stopCountdown();
        }
        hideLoading();
        super.onError(event);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to the label after the screen is gone.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
