/*
 * Binds one reply row of a comment list for the multitype adapter. The holder looks up the two
 * text views once for each inflated row, and each bind writes the reply line and its formatted
 * time into them.
 */
package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaChildComment;

import me.drakeet.multitype.ItemViewBinder;

import util.DateUtils;

/**
 * A reply under a comment: "replier 回复 replied：text" and its time.
 */
public class ChildCommentBinder extends ItemViewBinder<MediaChildComment, ChildCommentBinder.Holder> {

    public interface ChildReplyCallback {
        void onReply(String repliedId, String comment);
    }

    public final int userId;
    public ChildReplyCallback replyCallback;

    public ChildCommentBinder(int userId) {
        this.userId = userId;
    }

    public void setReplyCallback(ChildReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself later; the parent is
        // used here only for layout params.
        return new Holder(inflater.inflate(R.layout.item_comment_child, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MediaChildComment item) {
        // The line is the replier, the literal 回复, the replied-to name, a full-width colon, then
        // the text; for example replier X, replied Y and text hi give "X 回复 Y：hi".
        holder.content.setText(item.getReplier() + " 回复 " + item.getByReplier() + "：" + item.getContent());
        // The creation time is formatted to the minute, so two replies made in the same minute
        // show the same time.
        holder.time.setText(DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView content;
        public final TextView time;

        public Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
