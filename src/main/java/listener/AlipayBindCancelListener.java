/*
 * Negative button of the Alipay binding dialog in settings; its click does nothing, so no binding
 * starts.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SettingActivity;

/**
 * Settings: Alipay is not bound; nothing else happens.
 */
public class AlipayBindCancelListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public AlipayBindCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
