/*
 * Turns a tap on a reply row into an answer to that reply's author. A comment dialog titled with
 * the author's name is shown. The text entered there is sent through the comment presenter under
 * the activity's comment id and type, with request code 511.
 */
package listeners;

import adapters.CommentReplyAdapter;
import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.http.bean.Reply;
import hk.teltafen.education.widget.InstitutionCommentsDialog;

/**
 * A reply row: opens the comment dialog to answer the reply's author under the comment (511).
 */
public class ReplyItemClickListener implements CommentReplyAdapter.OnItemClickListener {
    private final CommentsDetailActivity activity;

    public ReplyItemClickListener(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Reply reply) {
        // The dialog is kept on the activity. The lambda reads commentId and commentType when the
        // text is sent, not when the row is tapped.
        activity.commentDialog = new InstitutionCommentsDialog(activity, "回复 " + reply.getReplier(), content ->
                activity.commentPresenter.replyComment(reply.getReplier(), reply.getReplierId(), content,
                        activity.commentId, activity.commentType, 511, activity.getRequestTag()));
        activity.commentDialog.show(activity.getSupportFragmentManager(), "dialog");
    }
}
