/*
 * Opens EditChildInfoActivity with no extras on the intent and waits for its result.
 */
package listener;

import android.content.Intent;
import android.view.View;

import hk.teltafen.education.activity.EditChildInfoActivity;
import hk.teltafen.education.activity.MyChildrenActivity;

/**
 * MyChildrenActivity's 添加: adds a child (EditChildInfoActivity without a child, result 28).
 */
public class AddChildClickListener implements View.OnClickListener {
    public final MyChildrenActivity activity;

    public AddChildClickListener(MyChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The outcome reaches MyChildrenActivity's onActivityResult under request code 28.
        activity.startActivityForResult(new Intent(activity, EditChildInfoActivity.class), 28);
    }
}
