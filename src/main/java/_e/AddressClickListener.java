/*
 * Opens the region chooser from the child-info editor, telling it to pick by code, and waits for
 * the answer under request code 21.
 */
package _e;

import android.content.Intent;
import android.view.View;

import hk.teltafen.education.activity.AddressChooseActivity;
import hk.teltafen.education.activity.EditChildInfoActivity;

/**
 * The child's region: picks it by code (AddressChooseActivity, result 21).
 */
public class AddressClickListener implements View.OnClickListener {
    public final EditChildInfoActivity activity;

    public AddressClickListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressChooseActivity.class);
        intent.putExtra(AddressChooseActivity.EXTRA_TYPE, AddressChooseActivity.TYPE_BY_CODE);
        // The chosen region comes back to the editor's onActivityResult with request code 21, so
        // any handler there must check for this same number.
        activity.startActivityForResult(intent, 21);
    }
}
