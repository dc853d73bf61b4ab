package listeners;

import adapter.ComplaintImageAdapter;

import hk.teltafen.education.activity.ComplaintActivity;

/**
 * The complaint form's "add picture" cell: opens the camera / album popup.
 */
public class ComplaintImageListener implements ComplaintImageAdapter.ComplaintImageCallback {
    public final ComplaintActivity activity;

    public ComplaintImageListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPicture() {
        ComplaintActivity.showPopupWindowOf(activity);
    }
}
