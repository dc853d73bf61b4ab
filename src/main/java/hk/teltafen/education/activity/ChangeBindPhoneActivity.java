/*
 * Screen for changing the phone number bound to the account, driven mostly by network callbacks.
 * It opens with the verify layout shown and the current number prefilled from the cached user
 * info, and listeners built with this activity react to typing and clicks. A success for request
 * 936 reuses the same input for the new number and resets the countdown. A success for request 918
 * writes the returned number into the cached user info and hands it back to the caller under
 * BIND_PHONE_EXTRA. Within this class, only startTimer creates the shared Timer and task, while
 * stopTimer, resetUi and onDestroy release them.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.CountdownTask;
import listener.PhoneTextWatcher;
import listener.CodeButtonListener;
import listener.NewPhoneClickListener;
import listener.VerifyClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import event.ResponseEvent;

import request.UserRequester;
import request.DataHelper;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

import util.ToastUtils;
import util.Logger;
import manager.ActivityManager;

/**
 * 换绑手机
 */
public class ChangeBindPhoneActivity extends BaseTitleActivity {
    /**
     * Result-intent key under which the new phone number is returned to the caller together with
     * RESULT_OK.
     */
    public static final String BIND_PHONE_EXTRA = "KEY_BIND_PHONE";
    public static final String TAG = ChangeBindPhoneActivity.class.getSimpleName();

    public DataHelper verifyModel = new DataHelper();
    public UserRequester phoneModel = new UserRequester();

    public EditText currentPhoneInput;
    public EditText newPhoneInput;
    public TextView getCodeButton;
    public RelativeLayout verifyLayout;
    public RelativeLayout newPhoneLayout;

    // 定时器
    public int countdownSeconds = 60;
    /**
     * This class only ever clears this flag, in resetUi.
     */
    public boolean isCounting = false;
    public Timer countdownTimer;
    public TimerTask countdownTask;

    /**
     * Starts at 3 and is set to 0 when request 936 succeeds; nothing else in this class reads it.
     */
    public int retryCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);

        setTitleText("换绑手机");

        // 当前手机号
        currentPhoneInput = findViewById(R.id.phone_text);
        // 新手机号
        newPhoneInput = findViewById(R.id.new_phone_text);
        getCodeButton = findViewById(R.id.get_code_button);
        // An UnderlineSpan covers every character, from 0 to the string's length; resetUi later
        // sets the same resource string as plain text, without this span.
        SpannableString spannableString = new SpannableString(getString(R.string.tab_statistics));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getCodeButton.setText(spannableString);

        verifyLayout = findViewById(R.id.layout_verify);
        newPhoneLayout = findViewById(R.id.new_phone_layout);

        currentPhoneInput.setHint("请输入当前手机号");
        // Initial state has only the verify layout visible; a success for request 936 swaps the
        // two layouts.
        verifyLayout.setVisibility(View.VISIBLE);
        newPhoneLayout.setVisibility(View.GONE);

        UserInfo info = AccountManager.getInstance().getUserInfo();
        // The number is prefilled from the cached account's username, which a success for request
        // 918 overwrites with the new number.
        if (!TextUtils.isEmpty(info.getUsername())) {
            currentPhoneInput.setText(info.getUsername());
        }

        // Each listener is constructed with this activity.
        currentPhoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        getCodeButton.setOnClickListener(new CodeButtonListener(this));
        verifyLayout.setOnClickListener(new NewPhoneClickListener(this));
        newPhoneLayout.setOnClickListener(new VerifyClickListener(this));
    }

    @Override
    public void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        // The timer is stopped before super.onDestroy so that its background thread does not keep
        // running the countdown task after the activity is gone.
        stopTimer();
        super.onDestroy();
    }

    /** 重置界面 */
    public void resetUi() {
        getCodeButton.setText(getString(R.string.tab_statistics));
        isCounting = false;
        stopTimer();
    }

    /**
     * 启动定时器
     */
    public synchronized void startTimer() {
        // Anything already scheduled is cancelled and nulled first, so both null checks below
        // always pass and a fresh Timer and CountdownTask are built; a java.util.TimerTask that
        // was cancelled or already scheduled cannot be scheduled again, and neither can a
        // cancelled Timer.
        stopTimer();
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this);
        }

        // The task runs at once (delay 0) and then every 1000 ms on the Timer's own thread, not
        // the UI thread.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // The task is cancelled before the timer, and purge then drops cancelled tasks from the
        // timer's queue; nulling both fields lets startTimer rebuild them.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events not accepted by isOwnRequest are dropped without any UI change; the same guard
        // opens onError and onFailure.
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        // 换绑
        if (event.getRequestCode() == 918) {
            CommonResponse response = (CommonResponse) event.getData();
            // A null payload is only logged, and the screen stays open with no result set.
            if (response == null) {
                Logger.log(TAG, "CommonResponse is null");
                return;
            }
            UserInfo info = AccountManager.getInstance().getUserInfo();
            // The returned template data is treated as the new number: it is stored as both phone
            // and username, then passed back under BIND_PHONE_EXTRA.
            info.setPhone(response.getTemplateData());
            info.setUsername(response.getTemplateData());

            // 返回结果
            Intent i = new Intent();
            i.putExtra(BIND_PHONE_EXTRA, response.getTemplateData());
            setResult(RESULT_OK, i);
            finish();
        } else if (event.getRequestCode() == 902) { // 发送短信验证码
            ToastUtils.show("验证码已发送");
        } else if (event.getRequestCode() == 936) {
            // The current-phone input is reused for the new number: both inputs are cleared, the
            // layouts swap, and resetUi stops any running countdown.
            currentPhoneInput.setHint("请输入新手机号");
            currentPhoneInput.setText("");
            newPhoneInput.setText("");
            verifyLayout.setVisibility(View.GONE);
            newPhoneLayout.setVisibility(View.VISIBLE);
            retryCount = 0;
            resetUi();
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        // Only request 918 shows its own toast ("change failed, please try again later") before
        // the base handling; 902 and 936 go straight to the base class, and other request codes
        // are ignored.
        if (event.getRequestCode() == 918) {
            ToastUtils.show("换绑失败，请稍后重试");
            super.onError(event);
        } else if (event.getRequestCode() == 902) { // 发送短信验证码
            super.onError(event);
        } else if (event.getRequestCode() == 936) {
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 918) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 902) {
            // Per its toast, error 996 on request 902 means the number is already registered, so
            // the input is cleared for a new entry; any other code goes to the base handler.
            if (event.getErrorCode() == 996) {
                ToastUtils.show("该手机号已注册,请重新输入未注册的手机号");
                currentPhoneInput.setText("");
            } else {
                super.onFailure(event);
            }
        } else if (event.getRequestCode() == 936) {
            // Error 701 on request 936 only shows a mismatch toast and keeps the typed number for
            // correction, without calling the base handler.
            if (event.getErrorCode() == 701) {
                ToastUtils.show("输入手机号与本账号已绑定手机号不匹配，请检查");
            } else {
                super.onFailure(event);
            }
        }
    }

    @Override
    public void onTitleBackClick() {
        // Removes this activity from ActivityManager and finishes with no result set; onDestroy
        // then runs its own removal and stops the timer.
        ActivityManager.getInstance().removeActivity(this);
        finish();
    }
}
