/*
 * Closes the nickname dialog on CommentsDetailActivity when its cancel view is tapped.
 */
package listeners;

import android.view.View;

import hk.teltafen.education.activity.CommentsDetailActivity;

/**
 * Closes the nickname dialog.
 */
public class DialogCancelListener implements View.OnClickListener {
    private final CommentsDetailActivity activity;

    public DialogCancelListener(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the dialog hasn't been created yet, the tap does nothing.
        if (activity.nicknameDialog != null) activity.nicknameDialog.dismiss();
    }
}
