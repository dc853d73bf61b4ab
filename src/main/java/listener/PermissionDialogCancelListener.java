package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.SplashActivity;

/**
 * The notice about refused permissions is taken note of ("同意"): the start goes on without them.
 */
public class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public PermissionDialogCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity.requestAppInfoStatic(activity);
    }
}
