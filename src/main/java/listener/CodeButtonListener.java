package listener;

import android.view.View;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

import util.DistanceUtils;
import util.ToastUtils;

/**
 * 获取验证码: sends a code (902) to the phone typed, the current one (step 1) or the new one (step 2),
 * and counts down 60 s before another can be asked for.
 */
public class CodeButtonListener implements View.OnClickListener {
    public final ChangeBindPhoneActivity activity;

    public CodeButtonListener(ChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isCounting) {
            return;
        }
        String phone = activity.currentPhoneInput.getText().toString().trim();
        if (!DistanceUtils.isValidPhone(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        int step = activity.verifyLayout.getVisibility() == View.VISIBLE ? 1 : 2;
        activity.phoneModel.sendPhoneCode(phone, step, 902, activity.getRequestTag());
        activity.isCounting = true;
        activity.countdownSeconds = 60;
        activity.startTimer();
    }
}
