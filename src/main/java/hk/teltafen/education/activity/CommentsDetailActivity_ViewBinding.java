/*
 * Connects the activity's @BindView fields to views looked up in a root view, and clears them
 * again on unbind. Each lookup checks that the view exists and has the declared type and fails
 * otherwise. A layout change that drops or retypes one of these IDs therefore fails when the
 * binding is built, not at some later call.
 */
package hk.teltafen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.teltafen.education.R;

public class CommentsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public CommentsDetailActivity target;

    @UiThread
    public CommentsDetailActivity_ViewBinding(CommentsDetailActivity target) {
        // With no root given, lookups start from the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentsDetailActivity_ViewBinding(CommentsDetailActivity target, View source) {
        this.target = target;
        // The quoted field names in the description strings appear in the error raised when a
        // lookup fails.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCommentsGiveLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_give_like_num, "field 'tvCommentsGiveLikeNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCommentsContent = Utils.findRequiredViewAsType(source, R.id.tv_comments_content, "field 'tvCommentsContent'", TextView.class);
        target.commentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'commentsRecyclerView'", RecyclerView.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.tvGoComments = Utils.findRequiredViewAsType(source, R.id.tv_go_comments, "field 'tvGoComments'", TextView.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
        target.rlInstReply = Utils.findRequiredViewAsType(source, R.id.rl_inst_reply, "field 'rlInstReply'", RelativeLayout.class);
        target.tvInstName = Utils.findRequiredViewAsType(source, R.id.tv_inst_name, "field 'tvInstName'", TextView.class);
        target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.rlImageLayout = Utils.findRequiredViewAsType(source, R.id.rl_image_layout, "field 'rlImageLayout'", RelativeLayout.class);
        target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw the IllegalStateException above.
        this.target = null;
        // Every bound field goes back to null, so activity code that touches these views after
        // unbind hits a null reference.
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvCommentsGiveLikeNum = null;
        target.tvTime = null;
        target.tvCommentsContent = null;
        target.commentsRecyclerView = null;
        target.llCommentContent = null;
        target.tvGoComments = null;
        target.commentCount = null;
        target.rlInstReply = null;
        target.tvInstName = null;
        target.tvReplyTime = null;
        target.tvReplyContent = null;
        target.rlImageLayout = null;
        target.imageRecycler = null;
    }
}
