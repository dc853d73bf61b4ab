/*
 * Shows notification messages in two row styles. A subCategory of "text" or "person" selects a
 * text row with the content and time; any other value selects a topic row with a title, time,
 * cover image and click listener. Binding a "person" message sets the personal-message flag on
 * AccountManager. The adapter holds the caller's list by reference, and setMessages swaps it.
 */
package hk.teltafen.education.activity.adapter;

import account.AccountManager;

import listener.NoticeClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Message;

import java.util.List;

import util.DateUtils;

import image.ImageLoader3;

public class NoticeAnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;
    /**
     * Kept as the list passed in, so the caller's changes show up directly. It must be non-null,
     * because getItemCount reads its size.
     */
    public List<Message> messages;
    public LayoutInflater inflater;
    public Context context;

    public NoticeAnAdapter(Context context, List<Message> data) {
        this.messages = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static List<Message> messagesOf(NoticeAnAdapter adapter) {
        return adapter.messages;
    }

    public static OnItemClickListener listenerOf(NoticeAnAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on subCategory, so every message needs a non-null subCategory. Any
        // value other than these two, including different letter case, becomes a topic row.
        if (messages.get(position).getSubCategory().equals("text") ||
                messages.get(position).getSubCategory().equals("person")) {
            return ITEM_TYPE.ITEM_TEXT.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TOPIC.ordinal();
        }
    }

    public enum ITEM_TYPE {
        ITEM_TEXT,
        ITEM_TOPIC,
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            TextViewHolder tvh = (TextViewHolder) holder;
            tvh.content.setText(messages.get(position).getContent());
            // Times are shown to the minute in year-month-day order.
            tvh.time.setText(DateUtils.format(messages.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
            if(messages.get(position).getSubCategory().equals("person")) {
                // The flag is set only when a "person" row is actually bound, meaning scrolled
                // into view; nothing in this adapter clears it.
                AccountManager.getInstance().setHasPersonalMessage(true);
            }
        } else {
            TopicViewHolder tvh = (TopicViewHolder) holder;
            tvh.title.setText(messages.get(position).getContent());
            tvh.time.setText(DateUtils.format(messages.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
            // The image URL is typed as Object and is used only when it is a String; otherwise
            // null goes to the loader. The instanceof test alone already excludes null.
            Object imageUrl = messages.get(position).getParam().getImgUrl();
            String imageUrl3 = null;
            if (imageUrl != null && imageUrl instanceof String) {
                imageUrl3 = (String) imageUrl;
            }
            ImageLoader3.loadImage(imageUrl3, tvh.cover);
            // Only topic rows get a click listener. Text rows are never given one, and each topic
            // bind replaces the listener with one for the current position.
            holder.itemView.setOnClickListener(new NoticeClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The text layout is used only for the ITEM_TEXT ordinal; every other view type gets the
        // topic layout.
        if (viewType == ITEM_TYPE.ITEM_TEXT.ordinal()) {
            return new TextViewHolder(inflater.inflate(R.layout.notice_layout_text, parent, false));
        } else {
            return new TopicViewHolder(inflater.inflate(R.layout.notice_layout_topic, parent, false));
        }
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public ImageView cover;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
        }
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView time;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
        }
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * This only replaces the reference. The RecyclerView redraws only after the caller sends a
     * notify call.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * NoticeClickListener receives this adapter and a position; the listener set here can be
     * reached through listenerOf.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, View view, Message msg);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
