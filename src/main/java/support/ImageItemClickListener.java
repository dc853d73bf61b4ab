package support;

import adapter.ComplaintImageAdapter;

import hk.teltafen.education.activity.ReportActivity;

/**
 * The report's "add picture" cell: opens the menu to take a photo or pick from the album.
 */
public class ImageItemClickListener implements ComplaintImageAdapter.ComplaintImageCallback {
    public final ReportActivity activity;

    public ImageItemClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPicture() {
        ReportActivity.callShowPopupMenu(activity);
    }
}
