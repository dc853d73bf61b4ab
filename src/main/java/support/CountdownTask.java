package support;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.RegisterActivity;

import java.util.TimerTask;

/**
 * One second of the registration screen's code countdown: shows the seconds left on the send-code view;
 * at 0 the view offers to send a code again.
 */
public class CountdownTask extends TimerTask {
    public final RegisterActivity activity;

    public CountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final TimerTask task = this;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isCountingDown || activity.countdownTask != task) {
                    return;
                }
                if (RegisterActivity.getCountdownSeconds(activity) <= 0) {
                    RegisterActivity.callResetCountdownUi(activity);
                    return;
                }
                RegisterActivity.getSendCodeView(activity).setText(activity.getString(R.string.resend_countdown,
                        RegisterActivity.decrementCountdownSeconds(activity)));
            }
        });
    }
}
