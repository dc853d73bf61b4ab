package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Reply;
import util.DateUtils;

/**
 * The replies under a comment: who answered whom, the text and the time; a tap tells the reply.
 */
public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(Reply reply);
    }

    private final LayoutInflater inflater;
    private List<Reply> data = new ArrayList<>();
    private OnItemClickListener listener;

    public CommentReplyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Reply> replies) {
        data = replies == null ? new ArrayList<>() : replies;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<Reply> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_comment_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Reply reply = data.get(position);
        String by = reply.getByReplier();
        holder.name.setText(TextUtils.isEmpty(by) ? reply.getReplier() : reply.getReplier() + " 回复 " + by);
        holder.content.setText(reply.getContent());
        holder.time.setText(DateUtils.format(reply.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(reply);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_reply_name);
            content = itemView.findViewById(R.id.tv_reply_text);
            time = itemView.findViewById(R.id.tv_reply_date);
        }
    }
}
