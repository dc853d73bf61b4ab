package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.FindFriendsActivity;

/** 取消 in the address book consent dialog: nothing is read. */
public class ContactsCancelListener implements DialogInterface.OnClickListener {
    public final FindFriendsActivity activity;

    public ContactsCancelListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
