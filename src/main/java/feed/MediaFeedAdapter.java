/*
 * Holds a home page's post list for a RecyclerView grid. setData replaces the list and redraws
 * everything, while appendData adds a page at the end and announces only the new range. Each bound
 * row loads its cover through ImageLoader2 and reports taps by the current adapter position.
 */
package feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader2;

/**
 * A home page's posts as a grid of covers with their titles; a tap goes to the listener.
 */
public class MediaFeedAdapter extends RecyclerView.Adapter<MediaFeedAdapter.Holder> {
    public List<MediaItem> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isDataEmpty() {
        return data.isEmpty();
    }

    public List<MediaItem> getData() {
        // Returns the live list, not a copy; a caller that changes it must also call a notify
        // method itself.
        return data;
    }

    public void setData(List<MediaItem> items) {
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter; null gives an empty list.
        data = items == null ? new ArrayList<MediaItem>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void appendData(List<MediaItem> items) {
        // A null or empty page returns before any notify call, so no empty range is ever
        // announced.
        if (items == null || items.isEmpty()) {
            return;
        }
        // With 10 rows and 5 new items, start is 10, and rows 10 to 14 are announced as inserted.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        MediaItem item = data.get(position);
        ImageLoader2.getInstance().load(item.getCover(), holder.cover);
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; NO_POSITION means the row is being removed or
                // is not laid out yet, and such taps are dropped.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_media_cover);
            title = itemView.findViewById(R.id.tv_media_title);
        }
    }
}
