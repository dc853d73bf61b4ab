/*
 * Shows chosen pictures from list in a grid, followed by one add cell while list holds fewer than
 * selectMax. Picture cells load the file path and report taps with their current adapter position;
 * the add cell calls the MediaListener given to the constructor. The setters do not notify, so
 * callers redraw the grid themselves after changing list or selectMax.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import image.ImageLoader3;

/**
 * The grid of chosen pictures, with an "add" cell after them while fewer than the maximum are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    /** Tapped "add" cell. */
    public interface MediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final LayoutInflater inflater;
    private final MediaListener mediaListener;
    /**
     * setList stores the caller's list itself, so changes the caller makes to it show after the
     * next notify.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, MediaListener mediaListener) {
        this.inflater = LayoutInflater.from(context);
        this.mediaListener = mediaListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and selectMax 9 there are 4 cells, the last one being add; with 9
        // pictures there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits just past the last picture. Once list.size() reaches selectMax, no
        // position equals it, so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_picture);
            // mediaListener is called without a null check, so the constructor needs a non-null
            // one whenever the add cell can show.
            holder.itemView.setOnClickListener(v -> mediaListener.onAddMedia());
        } else {
            ImageLoader3.loadImage(list.get(position).getPath(), holder.image);
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at tap time rather than the bound one, so it stays right
                // after cells move.
                if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
            });
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_picture);
        }
    }
}
