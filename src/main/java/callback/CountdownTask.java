package callback;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.LoginActivity;

import java.util.TimerTask;

/**
 * One second of the sign-in screen's code countdown: shows the seconds left on the send-code view; at 0
 * the view offers to send a code again.
 */
public class CountdownTask extends TimerTask {
    public final LoginActivity activity;

    public CountdownTask(LoginActivity activity) {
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
                if (activity.countdownSeconds <= 0) {
                    activity.sendCodeView.setText(activity.getString(R.string.send_code));
                    activity.isCountingDown = false;
                    task.cancel();
                    return;
                }
                activity.sendCodeView.setText(activity.getString(R.string.resend_countdown, activity.countdownSeconds--));
            }
        });
    }
}
