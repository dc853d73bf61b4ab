package listener;

import hk.teltafen.education.activity.SpecialIssueActivity;
import hk.teltafen.education.http.bean.UploadResult;

import util.CosUploader;
import util.Logger;

/** One file of a post failed to upload: it is left out and the publishing goes on. */
public class UploadToCosErrorCallback implements CosUploader.ErrorCallback {
    public final SpecialIssueActivity activity;

    public UploadToCosErrorCallback(SpecialIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Logger.log(SpecialIssueActivity.TAG, "upload failed: " + message);
        UploadResult upload = SpecialIssueActivity.getCurrentUpload(activity);
        upload.setUpload(true);
        upload.setSuccess(false);
        SpecialIssueActivity.commitIssue(activity);
    }
}
