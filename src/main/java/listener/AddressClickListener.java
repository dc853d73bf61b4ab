/*
 * Opens AreaSelectActivity from the address settings screen so the user can pick a region, and
 * waits for the answer.
 */
package listener;

import android.content.Intent;
import android.view.View;

import hk.teltafen.education.activity.AreaSelectActivity;
import hk.teltafen.education.activity.SettingAddressActivity;

/**
 * The parent's region: picks it in AreaSelectActivity (result 10, KEY_BACK_DATA).
 */
public class AddressClickListener implements View.OnClickListener {
    public final SettingAddressActivity activity;

    public AddressClickListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked region returns to SettingAddressActivity's onActivityResult under request
        // code 10.
        activity.startActivityForResult(new Intent(activity, AreaSelectActivity.class), 10);
    }
}
