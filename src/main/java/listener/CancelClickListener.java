package listener;

import android.app.Activity;
import android.view.View;

import hk.teltafen.education.activity.UpgradeInfoActivity;

/**
 * Cancel of the upgrade prompt: an optional upgrade returns RESULT_OK so that the start goes on; a
 * forced one leaves the app.
 */
public class CancelClickListener implements View.OnClickListener {
    public final UpgradeInfoActivity activity;

    public CancelClickListener(UpgradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UpgradeInfoActivity.getAppInfo(activity).isForce()) {
            activity.finishAffinity();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
