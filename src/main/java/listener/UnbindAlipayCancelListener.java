/*
 * The negative choice of the settings screen's dialog about unbinding Alipay.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: Alipay stays bound.
 */
public class UnbindAlipayCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public UnbindAlipayCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: no request is sent, so the Alipay binding is left as it is.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
