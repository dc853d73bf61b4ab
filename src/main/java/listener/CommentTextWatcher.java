package listener;

import android.text.Editable;

import hk.teltafen.education.activity.InstitutionCommentsActivity;
import util.ToastUtils;

/**
 * Keeps the comment text as it is typed and tells the user when it reaches the length limit.
 */
public class CommentTextWatcher extends SimpleTextWatcher {
    private final InstitutionCommentsActivity activity;

    public CommentTextWatcher(InstitutionCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        InstitutionCommentsActivity.setPendingText(activity, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        CharSequence text = InstitutionCommentsActivity.getPendingText(activity);
        if (text != null && text.length() >= InstitutionCommentsActivity.getMaxLength(activity)) {
            ToastUtils.show("最多输入" + InstitutionCommentsActivity.getMaxLength(activity) + "字");
        }
    }
}
