/*
 * Dialog listener for FindFriendsActivity's refused-contacts dialog. The 取消 button only dismisses,
 * and no permission request or settings page follows.
 */
package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.FindFriendsActivity;

/** 取消 after the contacts permission was refused. */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final FindFriendsActivity activity;

    public PermissionCancelListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing the dialog is the whole effect of this button.
        dialog.dismiss();
    }
}
