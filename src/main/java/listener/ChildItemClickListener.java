/*
 * Opens ChildInfoActivity for a child tapped in MyChildrenActivity's list, passing the child's id
 * and idcard as extras.
 */
package listener;

import android.content.Intent;

import adapter.ChildrenAdapter;

import hk.teltafen.education.activity.ChildInfoActivity;
import hk.teltafen.education.activity.MyChildrenActivity;
import hk.teltafen.education.http.bean.ChildrenListResponse;

/**
 * A child of MyChildrenActivity's list: opens its records (ChildInfoActivity).
 */
public class ChildItemClickListener implements ChildrenAdapter.OnChildClickListener {
    public final MyChildrenActivity activity;

    public ChildItemClickListener(MyChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(ChildrenListResponse.Children child) {
        Intent intent = new Intent(activity, ChildInfoActivity.class);
        intent.putExtra(ChildInfoActivity.STD_ID_EXTRA, child.getId());
        intent.putExtra(ChildInfoActivity.ID_CARD_EXTRA, child.getIdcard());
        // The screen is started without waiting for a result, so nothing on the list is reloaded
        // when the user comes back.
        activity.startActivity(intent);
    }
}
