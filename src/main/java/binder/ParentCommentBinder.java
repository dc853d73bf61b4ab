/*
 * Binds a top-level comment row for the multitype adapter. The binder is built with the author's
 * user id, and each bind compares it with the commentator id to mark the name. The holder looks up
 * the avatar and three text views once for each inflated row. A tap on the row passes the bound
 * item to the comment listener when one is set.
 */
package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaParentComment;

import image.ImageLoader3;

import me.drakeet.multitype.ItemViewBinder;

import util.DateUtils;

/**
 * A comment on a post: avatar, name (marked 作者 when it is the post's author), text and time; a tap
 * asks to reply to it.
 */
public class ParentCommentBinder extends ItemViewBinder<MediaParentComment, ParentCommentBinder.Holder> {

    public interface ParentCommentListener {
        void onParentCommentClick(MediaParentComment data);
    }

    public interface ParentReplyCallback {
        void onReply(int targetId);
    }

    /**
     * Compared with each comment's commentator id; when they are equal, （作者） is appended to the
     * name.
     */
    public final int userId;
    public ParentCommentListener commentListener;
    public ParentReplyCallback replyCallback;

    public ParentCommentBinder(int userId) {
        this.userId = userId;
    }

    public void setCommentListener(ParentCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setReplyCallback(ParentReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_comment_parent, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull final MediaParentComment item) {
        ImageLoader3.loadImage(item.getCommentatorAvatar(), holder.avatar);
        // With userId 7 and commentator id 7, the name X becomes X（作者）; any other id leaves the
        // name as it is.
        holder.name.setText(item.getCommentatorId() == userId ? item.getCommentator() + "（作者）" : item.getCommentator());
        holder.content.setText(item.getComments());
        holder.time.setText(DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The lambda captures this bind's item, so a recycled row reports whatever it was last
        // bound to; the listener is read at tap time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onParentCommentClick(item);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView content;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
