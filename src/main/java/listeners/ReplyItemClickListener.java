package listeners;

import adapters.CommentReplyAdapter;
import hk.teltafen.education.activity.CommentsDetailActivity;
import hk.teltafen.education.http.bean.Reply;
import hk.teltafen.education.widget.InstitutionCommentsDialog;

/**
 * A reply row: opens the comment dialog to answer under the comment, its hint naming the reply's author.
 */
public class ReplyItemClickListener implements CommentReplyAdapter.OnItemClickListener {
    private final CommentsDetailActivity activity;

    public ReplyItemClickListener(CommentsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Reply reply) {
        activity.commentDialog = new InstitutionCommentsDialog(activity, "回复 " + reply.getReplier(), new CommentDialogCallback(activity));
        activity.commentDialog.show(activity.getSupportFragmentManager(), "dialog");
    }
}
