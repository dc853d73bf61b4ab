/*
 * Shows the caller's LocalMedia list in a grid and adds a trailing add cell while the list is
 * below maxCount. Positions below data.size() are pictures, and position data.size() is the add
 * cell. Delete taps edit the caller's list in place, so the caller's list and this view stay the
 * same object.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import hk.teltafen.education.R;

import image.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a complaint or report, then an "add" cell while fewer than the maximum
 * are picked. A tap on the add cell asks the callback for more; a tap on a picture tells the item
 * listener; its delete mark takes it out.
 */
public class ComplaintImageAdapter extends RecyclerView.Adapter<ComplaintImageAdapter.Holder> {
    public final Context context;
    public final ComplaintImageCallback callback;
    public List<LocalMedia> data = new ArrayList<>();
    /**
     * Defaults to 9; setMaxCount does not redraw, so a change shows only after the next notify.
     */
    public int maxCount = 9;
    public OnItemClickListener onItemClickListener;

    public interface ComplaintImageCallback {
        void onAddPicture();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ComplaintImageAdapter(Context context, ComplaintImageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The list is shown as it is (the caller's own list). */
    public void setData(List<LocalMedia> data) {
        // No null guard: a null list makes getItemCount throw. No notify is sent either.
        this.data = data;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only meaningful when getItemCount includes the extra cell, which happens only while
     * data.size() < maxCount.
     */
    public boolean isAddCell(int position) {
        return position == data.size();
    }

    @Override
    public int getItemCount() {
        // Three pictures with a max of 9 give 4 cells, the last one being the add cell; nine
        // pictures give 9 cells and no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_complaint_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (isAddCell(position)) {
            holder.image.setImageResource(R.drawable.d_add_picture);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> callback.onAddPicture());
            // The return skips the picture bindings below. The delete view is hidden, but a
            // listener left from an earlier bind stays on it.
            return;
        }
        LocalMedia media = data.get(position);
        ImageLoader3.loadImage(media.getPath(), holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time because rows shift after removals; the bounds check
            // drops taps on a holder that is no longer bound, which reports -1.
            int at = holder.getAdapterPosition();
            if (at >= 0 && at < data.size()) {
                // Removes from the caller's list itself, then redraws everything, since the add
                // cell may reappear once the count drops below maxCount.
                data.remove(at);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The adapter position is passed on unfiltered and is -1 when the holder is no
                // longer bound.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_complaint_image);
            delete = itemView.findViewById(R.id.iv_complaint_image_delete);
        }
    }
}
