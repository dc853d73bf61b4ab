package listener;

import hk.teltafen.education.activity.SpecialIssueActivity;

/** One file of a post, uploaded from its path, failed: the same as {@link UploadImageErrorCallback}. */
public class UploadToCosErrorCallback extends UploadImageErrorCallback {

    public UploadToCosErrorCallback(SpecialIssueActivity activity) {
        super(activity);
    }
}
