package listener;

import hk.teltafen.education.activity.SpecialIssueActivity;
import hk.teltafen.education.http.bean.UploadResult;

import util.CosUploader;

/** One file of a post uploaded: its URL is kept and the publishing goes on with the next file or the post. */
public class UploadImageSuccessCallback implements CosUploader.SuccessCallback {
    public final SpecialIssueActivity activity;

    public UploadImageSuccessCallback(SpecialIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        UploadResult upload = SpecialIssueActivity.getCurrentUpload(activity);
        upload.setUpload(true);
        upload.setSuccess(true);
        upload.setUrlPath(url);
        SpecialIssueActivity.commitIssue(activity);
    }
}
