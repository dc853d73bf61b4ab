/*
 * Opens EditChildInfoActivity for a child of MyChildrenActivity's list, handing over the whole
 * child object as one extra.
 */
package listener;

import android.content.Intent;

import adapter.ChildrenAdapter;

import hk.teltafen.education.activity.EditChildInfoActivity;
import hk.teltafen.education.activity.MyChildrenActivity;
import hk.teltafen.education.http.bean.ChildrenListResponse;

/**
 * 编辑 on a child of MyChildrenActivity's list: edits it (EditChildInfoActivity, result 29).
 */
public class ChildViewClickListener implements ChildrenAdapter.OnChildClickListener {
    public final MyChildrenActivity activity;

    public ChildViewClickListener(MyChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(ChildrenListResponse.Children child) {
        Intent intent = new Intent(activity, EditChildInfoActivity.class);
        // The child object travels inside the Intent, so its class must be Serializable or
        // Parcelable.
        intent.putExtra(EditChildInfoActivity.childDataKey, child);
        // The result comes back to MyChildrenActivity under request code 29.
        activity.startActivityForResult(intent, 29);
    }
}
