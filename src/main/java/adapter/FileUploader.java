package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Evaluation;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader2;
import util.DateUtils;

/**
 * Rows of evaluations (comments on an institution, class or teacher): avatar, name, time, text,
 * likes and replies. A tap on the row or on its like count goes to the listener with the tapped
 * view. (The code names this evaluation adapter FileUploader.)
 */
public class FileUploader extends RecyclerView.Adapter<FileUploader.Holder> {
    public final Context context;
    public List<Evaluation.Records> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FileUploader(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the given list itself, so changes the screen makes to its records show on rebinding. */
    public void setData(List<Evaluation.Records> data) {
        this.data = data == null ? new ArrayList<Evaluation.Records>() : data;
        notifyDataSetChanged();
    }

    public void appendData(List<Evaluation.Records> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public List<Evaluation.Records> getData() {
        return data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        Evaluation.Records item = data.get(position);
        ImageLoader2.getInstance().load(item.getCommentatorAvatar(), holder.avatar);
        holder.name.setText(item.getCommentator());
        holder.time.setText(DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.content.setText(item.getComments());
        holder.like.setText(String.valueOf(item.getVoteNum()));
        holder.reply.setText(item.getReplyNum() + "回复");
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.like.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView time;
        public final TextView content;
        public final TextView like;
        public final TextView reply;

        public Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_evaluation_avatar);
            name = itemView.findViewById(R.id.tv_evaluation_name);
            time = itemView.findViewById(R.id.tv_evaluation_time);
            content = itemView.findViewById(R.id.tv_evaluation_content);
            like = itemView.findViewById(R.id.tv_evaluation_like);
            reply = itemView.findViewById(R.id.tv_evaluation_reply);
        }
    }
}
