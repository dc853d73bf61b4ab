package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Evaluation;
import image.ImageLoader2;
import util.DateUtils;

/**
 * Comment rows: avatar, name, time, text, likes (tap to like) and replies (tap the row to open it).
 */
public class CommentAdapter3 extends RecyclerView.Adapter<CommentAdapter3.Holder> {

    public interface CommentListener {
        void onLikeClick(TextView likeView, Evaluation.Records record);

        void onCommentClick(Evaluation.Records record);
    }

    private final LayoutInflater inflater;
    private List<Evaluation.Records> data = new ArrayList<>();
    private CommentListener listener;

    public CommentAdapter3(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<Evaluation.Records> records) {
        data = records == null ? new ArrayList<>() : new ArrayList<>(records);
    }

    public void appendData(List<Evaluation.Records> records) {
        if (records == null || records.isEmpty()) return;
        int start = data.size();
        data.addAll(records);
        notifyItemRangeInserted(start, records.size());
    }

    public List<Evaluation.Records> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Evaluation.Records record = data.get(position);
        ImageLoader2.getInstance().load(record.commentatorAvatar, holder.avatar);
        holder.name.setText(record.commentator);
        holder.time.setText(DateUtils.format(record.createTime, "yyyy-MM-dd HH:mm"));
        holder.content.setText(record.comments);
        holder.like.setText(String.valueOf(record.voteNum));
        holder.replies.setText("回复(" + record.replyNum + ")");
        holder.like.setOnClickListener(v -> {
            if (listener != null) listener.onLikeClick(holder.like, record);
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCommentClick(record);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView time;
        final TextView content;
        final TextView like;
        final TextView replies;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_comment_avatar);
            name = itemView.findViewById(R.id.tv_comment_name);
            time = itemView.findViewById(R.id.tv_comment_time);
            content = itemView.findViewById(R.id.tv_comment_content);
            like = itemView.findViewById(R.id.tv_comment_like);
            replies = itemView.findViewById(R.id.tv_comment_replies);
        }
    }
}
