/*
 * Binds each comment record to an item_comment row showing avatar, name, time, text, reply count
 * and like count. Both row taps and like taps go to the one CommentListener given to
 * setCommentListener, and with no listener set both taps do nothing. setData hands the base
 * adapter a copy of the list, so later changes to the caller's list do not reach the rows.
 */
package adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Evaluation;
import image.ImageLoader2;
import util.DateUtils;

/**
 * Comment rows: avatar, name, time, text, likes (tap to like) and replies (tap the row to open it).
 */
public class CommentAdapter3 extends BaseListAdapter<Evaluation.Records> {

    public interface CommentListener {
        void onLikeClick(TextView likeView, Evaluation.Records record);

        void onCommentClick(Evaluation.Records record);
    }

    private CommentListener listener;

    public CommentAdapter3(Context context) {
        super(context, R.layout.item_comment);
    }

    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
        // The lambda reads the field at tap time instead of capturing the argument, so passing
        // null still installs a handler that simply ignores taps.
        setOnItemClickListener((view, position) -> {
            if (this.listener != null) this.listener.onCommentClick(getItem(position));
        });
    }

    /** Keeps its own copy of the records. */
    @Override
    public void setData(List<Evaluation.Records> records) {
        // A null list is passed on as null; any other list is copied before it is stored.
        super.setData(records == null ? null : new ArrayList<>(records));
    }

    @Override
    public void bind(Holder holder, Evaluation.Records record, int position) {
        ImageLoader2.getInstance().load(record.commentatorAvatar, holder.<ImageView>view(R.id.iv_comment_avatar));
        holder.<TextView>view(R.id.tv_comment_name).setText(record.commentator);
        holder.<TextView>view(R.id.tv_comment_time).setText(DateUtils.format(record.createTime, "yyyy-MM-dd HH:mm"));
        holder.<TextView>view(R.id.tv_comment_content).setText(record.comments);
        // For example, replyNum 3 shows as 回复(3).
        holder.<TextView>view(R.id.tv_comment_replies).setText("回复(" + record.replyNum + ")");
        TextView like = holder.view(R.id.tv_comment_like);
        like.setText(String.valueOf(record.voteNum));
        // The handler is set again on every bind and captures this position's record and TextView,
        // so a like tap reports the record the row shows now.
        like.setOnClickListener(v -> {
            if (listener != null) listener.onLikeClick(like, record);
        });
    }
}
