package listener;

import hk.teltafen.education.activity.SpecialIssueActivity;

/** One file of a post, uploaded from its path, succeeded: the same as {@link UploadImageSuccessCallback}. */
public class UploadToCosSuccessCallback extends UploadImageSuccessCallback {

    public UploadToCosSuccessCallback(SpecialIssueActivity activity) {
        super(activity);
    }
}
