/*
 * Shows media posts as grid cells from the public items list; setData replaces and appendData
 * extends it. Each cell shows a cover picture, the title and a view count, and a tap passes that
 * cell's post to listener, if one is set.
 */
package fragment;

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

import image.ImageLoader3;

/**
 * The posts of a user's lists (UserListFragment, WorksFragment): cover, title and views; a tap
 * hands the post to the listener.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(MediaItem item);
    }

    public final List<MediaItem> items = new ArrayList<>();
    public OnItemClickListener listener;

    /**
     * Clears first, so a null list leaves the grid empty; appendData then notifies once for both
     * steps.
     */
    public void setData(List<MediaItem> list) {
        items.clear();
        appendData(list);
    }

    /**
     * A null list adds nothing but still notifies, so a list cleared by setData is redrawn.
     */
    public void appendData(List<MediaItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MediaItem item = items.get(position);
        // Type 0 posts, and posts without urls, show getCover(); any other post shows its first
        // url, so a type 1 post with two urls shows the first.
        ImageLoader3.loadImage(item.getType() == 0 || item.getUrl() == null || item.getUrl().isEmpty()
                ? item.getCover() : item.getUrl().get(0), holder.cover);
        holder.title.setText(item.getTitle());
        holder.likes.setText("浏览 " + item.getViewCount());
        // The listener is read at tap time, so one set after binding still gets the tap. item is
        // the post bound here and is replaced on each rebind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView likes;

        public Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            likes = itemView.findViewById(R.id.tv_like_count);
        }
    }
}
