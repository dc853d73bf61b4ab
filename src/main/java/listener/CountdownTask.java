/*
 * Timer tick for the resend-code button: each run lowers the screen's seconds counter on the UI
 * thread and either shows what is left or, at zero, lets resetUi restore the button.
 */
package listener;

import java.util.TimerTask;

import hk.teltafen.education.activity.ChangeBindPhoneActivity;

/**
 * Each second of the code countdown: the button shows the seconds left; at 0 it can be tapped again.
 */
public class CountdownTask extends TimerTask {
    public final ChangeBindPhoneActivity activity;

    public CountdownTask(ChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the screen is gone, the task cancels itself.
        if (activity.isDestroyed()) {
            cancel();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isCounting) {
                    return;
                }
                // Example: 60 shows "59s"; the tick that takes 1 to 0 calls resetUi.
                activity.countdownSeconds--;
                if (activity.countdownSeconds <= 0) {
                    activity.resetUi();
                } else {
                    activity.getCodeButton.setText(activity.countdownSeconds + "s");
                }
            }
        });
    }
}
