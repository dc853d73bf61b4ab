/*
 * Gives the social lists one row layout and one list of untyped items, leaving the filling of each
 * row to a subclass's bind. onBindViewHolder first hides the follow button and thumbnail, then
 * calls bind, which can turn them back on through showFollow and showThumb. It then wires the row
 * and the follow button to the ItemListener. setData clears and refills through appendData, which
 * redraws every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader3;

/**
 * The rows of the social lists (follows, fans, likes, comment notices): avatar, name, a line of text,
 * a time, and a follow button where the row has one. A tap on the row or on the button goes to the
 * item listener with the row's position and item.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {

    public interface ItemListener {
        void onItemClick(int position, Object item);

        /** The follow button of a row: its frame and its text, which the screen restyles on the answer. */
        void onFollowClick(int position, Object item, RelativeLayout followLayout, TextView followText);
    }

    public final Context context;
    /**
     * Holds any item type; bind decides how to show each, and items are copied in from the
     * caller's list.
     */
    public final List<Object> data = new ArrayList<>();
    public ItemListener itemListener;

    public RowAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<?> list) {
        data.clear();
        appendData(list);
    }

    public void appendData(List<?> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Even a null page triggers a full redraw, since the notice sits outside the null check.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be in range; only the removed row is reported, so the others keep their
        // bound items and read their new positions at tap time.
        data.remove(position);
        notifyItemRemoved(position);
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_social_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final Object item = data.get(position);
        // Hidden before bind so a recycled row that showed them for another item doesn't keep them
        // unless bind shows them again.
        holder.followLayout.setVisibility(View.GONE);
        holder.thumb.setVisibility(View.GONE);
        bind(holder, item);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The item is captured at bind time while the position is read at tap time, so
                // both stay right after removeItem shifts rows.
                itemListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
        holder.followLayout.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onFollowClick(holder.getAdapterPosition(), item, holder.followLayout, holder.followText);
            }
        });
    }

    /** Fills the row for the item. */
    public abstract void bind(Holder holder, Object item);

    /** Shows the follow button in its followed (true) or follow-back (false) state. */
    public void showFollow(Holder holder, boolean followed) {
        holder.followLayout.setVisibility(View.VISIBLE);
        holder.followLayout.setBackgroundResource(followed ? R.drawable.bg_followed : R.drawable.bg_follow_back);
        holder.followText.setText(followed ? "取消关注" : "回关");
        // Followed gives the followed background with "取消关注" in the primary colour; not followed
        // gives the follow-back background with "回关" in white.
        holder.followText.setTextColor(context.getResources().getColor(followed ? R.color.colorPrimary : R.color.white));
    }

    public void showThumb(Holder holder, String url) {
        holder.thumb.setVisibility(View.VISIBLE);
        ImageLoader3.loadImage(url, holder.thumb);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView text;
        public final TextView time;
        public final ImageView thumb;
        public final RelativeLayout followLayout;
        public final TextView followText;

        public Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            text = itemView.findViewById(R.id.tv_text);
            time = itemView.findViewById(R.id.tv_time);
            thumb = itemView.findViewById(R.id.iv_thumb);
            followLayout = itemView.findViewById(R.id.rl_follow);
            followText = itemView.findViewById(R.id.tv_follow);
        }

        /**
         * Fills the four common views of a row in one call; bind supplies the values.
         */
        public void set(String avatarUrl, String nameText, String line, String timeText) {
            ImageLoader3.loadImage(avatarUrl, avatar);
            name.setText(nameText);
            text.setText(line);
            time.setText(timeText);
        }
    }
}
