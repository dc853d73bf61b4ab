package listeners;

import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.widget.InstitutionCommentsDialog;

/**
 * Sends the text written in the comment dialog as a reply to the comment shown (511).
 */
public class CommentDialogCallback implements InstitutionCommentsDialog.CommentCallback {
    private final CommentsDetailActivity activity;

    public CommentDialogCallback(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String content) {
        if (activity.comment == null) return;
        activity.commentPresenter.replyComment(activity.comment.getCommentator(), activity.comment.getCommentatorId(),
                content, activity.commentId, activity.commentType, 511, activity.getRequestTag());
    }
}
