package listener;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back button: does what the system back does (so a screen's result is set).
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
