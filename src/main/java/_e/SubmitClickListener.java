/*
 * Sends the child form on a tap and picks the request by the editor's child field: a new child
 * when it is null, an update otherwise.
 */
package _e;

import android.view.View;

import hk.teltafen.education.activity.EditChildInfoActivity;

/**
 * 提交: adds the child, or updates the one being edited.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final EditChildInfoActivity activity;

    public SubmitClickListener(EditChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null child means nothing was loaded for editing.
        if (activity.child == null) {
            activity.submitNewChild();
        } else {
            activity.updateChild();
        }
    }
}
