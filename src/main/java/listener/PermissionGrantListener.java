/*
 * Dialog listener for FindFriendsActivity. It closes the dialog and opens the system details page
 * for this app.
 */
package listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import hk.teltafen.education.activity.FindFriendsActivity;

/** 去授权 after the contacts permission was refused: opens the app's settings page. */
public class PermissionGrantListener implements DialogInterface.OnClickListener {
    public final FindFriendsActivity activity;

    public PermissionGrantListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uri.fromParts with the scheme package and the app's own package name points
        // ACTION_APPLICATION_DETAILS_SETTINGS at this app rather than at the settings list.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
