/*
 * Binds Message rows and reports taps with the row's current adapter position. onBindViewHolder
 * builds each row from the message at that position, formatting its creation time with DateUtils
 * to the minute.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Message;

import java.util.ArrayList;
import java.util.List;

import util.DateUtils;

/**
 * The rows of a message list: title, text, time and a dot while unread. setData keeps the caller's list,
 * appendData adds to it, so a position indexes the caller's list too.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    /** Told the position and the row tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public final Context context;
    /**
     * Public and replaced wholesale by setData; null input there becomes an empty list, so the
     * list is never null afterwards.
     */
    public List<Message> messages = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Message> messages) {
        this.messages = messages == null ? new ArrayList<Message>() : messages;
        notifyDataSetChanged();
    }

    public void appendData(List<Message> more) {
        // more must not be null; with 10 messages and 5 more, positions 10 to 14 are reported
        // inserted.
        int start = messages.size();
        messages.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        Message message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        holder.time.setText(DateUtils.format(message.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Set on every bind, hidden for read messages and shown otherwise, so recycled rows don't
        // keep an old state.
        holder.unread.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, so it follows rows shifted by
                    // appendData or other changes.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final TextView time;
        public final View unread;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_title);
            content = itemView.findViewById(R.id.message_content);
            time = itemView.findViewById(R.id.message_time);
            unread = itemView.findViewById(R.id.message_unread);
        }
    }
}
