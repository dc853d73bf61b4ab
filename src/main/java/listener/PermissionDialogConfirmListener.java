/*
 * Dialog listener for SplashActivity. It asks again for the stored refused permissions, then lets
 * the start go on.
 */
package listener;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import hk.teltafen.education.activity.SplashActivity;

/**
 * Asks again for the refused permissions, then the start goes on.
 */
public class PermissionDialogConfirmListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final String[] permissions;

    public PermissionDialogConfirmListener(SplashActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty array skips the request entirely. Request code 1 is what the activity's
        // permission result callback receives.
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
        // This runs straight away, not after the user answers, because requestPermissions returns
        // at once.
        SplashActivity.requestAppInfoStatic(activity);
    }
}
