package listener;

import android.view.View;

import hk.teltafen.education.activity.FindFriendsActivity;

/** 打开通讯录: asks for the contacts permission, then for the user's consent. */
public class OpenAddressBookListener implements View.OnClickListener {
    public final FindFriendsActivity activity;

    public OpenAddressBookListener(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindFriendsActivity.requestContactPermission(activity);
    }
}
