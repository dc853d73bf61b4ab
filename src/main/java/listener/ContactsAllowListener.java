package listener;

import android.content.DialogInterface;

import hk.teltafen.education.activity.FindFriendsActivity;

/** 允许 in the address book consent dialog: reads the contacts and looks their numbers up. */
public class ContactsAllowListener implements DialogInterface.OnClickListener {
    public final FindFriendsActivity activity;

    public ContactsAllowListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        FindFriendsActivity.fetchAddressBook(activity);
    }
}
