/*
 * Confirm-button handler with two modes set by the constructor: for the upgrade screen it opens
 * the URL from that screen's app info, and for the address chooser it forwards the tap to the
 * chooser's onViewClicked.
 */
package listener;


import android.view.View;

import hk.teltafen.education.activity.UpgradeInfoActivity;

/**
 * Confirm of the upgrade prompt: opens the new version's download address.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final UpgradeInfoActivity activity;
    public hk.teltafen.education.activity.AddressChooseActivity chooser;


    public ConfirmClickListener(UpgradeInfoActivity activity) {
        this.activity = activity;
    }

    /** AddressChooseActivity's 确定 (bound by its _ViewBinding). */
    public ConfirmClickListener(hk.teltafen.education.activity.AddressChooseActivity_ViewBinding binding, hk.teltafen.education.activity.AddressChooseActivity target) {
        this.activity = null;
        this.chooser = target;
    }

    @Override
    public void onClick(View view) {
        // Checked first because the chooser constructor leaves activity null, and the upgrade call
        // must not receive it.
        if (chooser != null) {
            chooser.onViewClicked(view);
            return;
        }
        UpgradeInfoActivity.openUrl(activity, UpgradeInfoActivity.getAppInfo(activity).getUrl());
    }
}
