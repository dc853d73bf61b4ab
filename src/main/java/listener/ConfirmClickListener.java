package listener;

import android.view.View;

import hk.teltafen.education.activity.UpgradeInfoActivity;

/**
 * Confirm of the upgrade prompt: opens the new version's download address.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final UpgradeInfoActivity activity;

    public ConfirmClickListener(UpgradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradeInfoActivity.openUrl(activity, UpgradeInfoActivity.getAppInfo(activity).getUrl());
    }
}
