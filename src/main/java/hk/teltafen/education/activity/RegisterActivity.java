/*
 * Runs the registration screen: the user enters a phone number and a code, asks for a code to be
 * sent, and submits while the agreement toggle is on. Every click goes through one onClick switch.
 * Sending a code starts a Timer that runs a CountdownTask each second, and the task reaches
 * countdownSeconds and the label through the static accessors. UserRequester calls carry request
 * code 902 (send code) or 905 (register) plus this screen's tag. Each callback drops events with
 * another tag and then branches on those codes.
 */
package hk.teltafen.education.activity;

import support.CountdownTask;
import support.VerifyCodeTextWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import event.ResponseEvent;

import request.UserRequester;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.UserInfoResponse;
import hk.teltafen.education.widget.SingleClick;

import java.util.Timer;
import java.util.TimerTask;

import util.DistanceUtils;
import util.ToastUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Starts true, so the agreement counts as accepted until the user toggles it. agreeIcon's
     * visibility follows this flag.
     */
    public boolean agreeChecked = true;
    public ImageView agreeIcon;
    public RelativeLayout agreeLayout;
    public TextView loginLinkView;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public TextView sendCodeView;
    public RelativeLayout registerButton;
    public UserRequester userRequester = new UserRequester();
    /**
     * Seconds left before another code can be sent. Set back to 60 on each send.
     */
    public int countdownSeconds = 60;
    /**
     * Blocks a second send-code request while a countdown runs. It is set on send and cleared in
     * resetCountdownUi.
     */
    public boolean isCountingDown = false;
    /**
     * The timer and the task are both recreated by startCountdown and nulled by cancelCountdown,
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    public Timer countdownTimer;
    public TimerTask countdownTask;
    public TextView privacyPolicyView;
    public TextView serviceInfoView;

    // Accessors used by the countdown task
    public static int getCountdownSeconds(RegisterActivity activity) {
        return activity.countdownSeconds;
    }

    public static int decrementCountdownSeconds(RegisterActivity activity) {
        // Post-decrement: returns the value before subtracting one. For example, 60 is returned
        // and the field becomes 59.
        return activity.countdownSeconds--;
    }

    /**
     * Gives the task a way into the private resetCountdownUi.
     */
    public static void callResetCountdownUi(RegisterActivity activity) {
        activity.resetCountdownUi();
    }

    public static TextView getSendCodeView(RegisterActivity activity) {
        return activity.sendCodeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its thread does not keep firing the task after the activity is
        // destroyed.
        cancelCountdown();

    }

    /**
     * Restores the send-code label, allows sending again and stops the timer. Reached from the
     * task and from a send request that fails with error code 996.
     */
    private void resetCountdownUi() {
        sendCodeView.setText(getString(R.string.send_code));
        isCountingDown = false;
        cancelCountdown();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    /**
     * Cancels any earlier run first, so only one timer ticks at a time. The schedule starts with
     * delay 0 and repeats every 1000 ms.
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

    /**
     * 关闭计时器.
     */
    private void cancelCountdown() {
        // Cancels and nulls both the task and the timer so that startCountdown builds fresh ones.
        // Does nothing when neither exists.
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

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_send_code: {
                String phone = phoneEdit.getText().toString();
                if (DistanceUtils.isValidPhone(phone)) {
                    // A tap during the countdown is ignored, and so is a tap with an invalid phone
                    // number; neither shows a message.
                    if (!isCountingDown) {
                        isCountingDown = true;
                        userRequester.sendVerifyCode(phone, 0, 902, getRequestTag());
                        // The countdown starts right away, without waiting for the server to
                        // answer.
                        countdownSeconds = 60;
                        startCountdown();
                    }
                }
                break;
            }
            case R.id.bt_register: {
                String phone = phoneEdit.getText().toString();
                String verifyCode = passwordEdit.getText().toString();
                // If the agreement is unchecked, a toast appears and nothing is sent. If it is
                // checked, an invalid phone or code is ignored silently.
                if (agreeChecked) {
                    if (DistanceUtils.isValidPhone(phone) && DistanceUtils.isValidPassword(verifyCode)) {
                        // The second field's text is sent as the code, and request code 905 lets
                        // the callbacks recognise the reply.
                        userRequester.register(phone, verifyCode, 905, getRequestTag());
                    }
                } else {
                    ToastUtils.show("\u60a8\u8fd8\u6709\u672a\u52fe\u9009\u7684\u5185\u5bb9\uff0c\u8bf7\u68c0\u67e5\u5e76\u786e\u5b9a\u52fe\u9009");
                }
                break;
            }
            case R.id.tv_privacy_policy: {
                startActivity(new Intent(this, UserPrivacyPolicyActivity.class));
                break;
            }
            case R.id.tv_service_information: {
                startActivity(new Intent(this, UserServiceInformationActivity.class));
                break;
            }
            // Both the icon and its surrounding layout flip the flag. The icon is hidden when the
            // flag turns false and shown when it turns true.
            case R.id.agree_icon:
            case R.id.agree_layout: {
                if (agreeChecked) {
                    agreeIcon.setVisibility(View.GONE);
                } else {
                    agreeIcon.setVisibility(View.VISIBLE);
                }
                agreeChecked = !agreeChecked;
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        setContentView(R.layout.activity_register);
        loginLinkView = findViewById(R.id.tv_login);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_password);
        sendCodeView = findViewById(R.id.tv_send_code);
        registerButton = findViewById(R.id.bt_register);
        privacyPolicyView = findViewById(R.id.tv_privacy_policy);
        serviceInfoView = findViewById(R.id.tv_service_information);
        agreeIcon = findViewById(R.id.agree_icon);
        agreeLayout = findViewById(R.id.agree_layout);
        //设置添加监听
        loginLinkView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        serviceInfoView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
        agreeIcon.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
    }

    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        // Events carrying another screen's tag are ignored.
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }
        if (responseEvent.getRequestCode() == 905) {
            //注册成功后进入
            UserInfoResponse userInfoResponse = (UserInfoResponse) responseEvent.getData();
            // A null body or one that is not successful is treated as a failed registration.
            if (userInfoResponse != null && userInfoResponse.isSuccess()) {
                ToastUtils.show(getString(R.string.register_success));
                Intent intent = new Intent();
                // The entered phone number goes back to the caller under LOGIN_PHONE along with
                // RESULT_OK.
                intent.putExtra("LOGIN_PHONE", phoneEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.show(getString(R.string.register_fail));
            }
        } else if (responseEvent.getRequestCode() == 902) {
            ToastUtils.show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
        }
    }

    @Override
    public void onFailure(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }
        if (responseEvent.getRequestCode() == 905) {
            super.onFailure(responseEvent);
        } else if (responseEvent.getRequestCode() == 902) {
            // Error code 996 on a send request resets the countdown at once so sending is possible
            // again. Any other code goes to the base handler.
            if (responseEvent.getErrorCode() == 996) {
                resetCountdownUi();
                ToastUtils.show("\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
            } else {
                super.onFailure(responseEvent);
            }

        }
    }

    @Override
    public void onError(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) {
            return;
        }
        // A register error shows the fail toast before the base handling. A send-code error leaves
        // the countdown running.
        if (responseEvent.getRequestCode() == 905) {
            ToastUtils.show(getString(R.string.register_fail));
            super.onError(responseEvent);
        } else if (responseEvent.getRequestCode() == 902) {
            super.onError(responseEvent);
        }
    }

}
