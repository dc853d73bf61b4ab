/*
 * Shows picture cells from one untyped list plus an optional trailing "add" cell. getItemCount
 * counts that cell when hasAddCell holds, and onBindViewHolder treats the position just past the
 * data as it. Other positions bind as LocalMedia or else SurroundImage, styled by mediaType. Taps
 * on data cells reach the item listener with the live adapter position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.entity.LocalMedia;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.SurroundImage;
import image.ImageLoader3;

/**
 * A grid of pictures: an institution's surroundings (SurroundImage; media type 1 pictures, 2 videos with
 * their names) or picked media (LocalMedia), then, with an AddClickListener, an "add" cell while fewer
 * than the maximum are there.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Tapped "add" cell. */
    public interface AddClickListener {
        void onAddClick();
    }

    private final LayoutInflater inflater;
    private List<?> data = new ArrayList<>();
    /**
     * The value 1 binds SurroundImage items as pictures from their URL; any other value shows a
     * video placeholder with the file name. LocalMedia items ignore it.
     */
    private int mediaType = 1;
    private OnItemClickListener listener;
    private AddClickListener addClickListener;
    /**
     * The add cell disappears once the list holds this many items; with the default 9, eight items
     * give nine cells and nine items also give nine.
     */
    private int maxSelectNum = 9;

    public ImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public ImageAdapter(Context context, AddClickListener addClickListener) {
        this(context);
        this.addClickListener = addClickListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setData(List<?> data) {
        // A null list becomes an empty one so size and get never see null; a non-null list is kept
        // by reference, so remove deletes from the caller's list too.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** A picture deleted in the preview leaves the grid. */
    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    private boolean hasAddCell() {
        return addClickListener != null && data.size() < maxSelectNum;
    }

    @Override
    public int getItemCount() {
        return hasAddCell() ? data.size() + 1 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_surround_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only reached when the add cell exists, since otherwise getItemCount equals data.size();
        // e.g. three items give positions 0 to 2 for data and 3 for the add cell.
        if (position == data.size()) {
            holder.image.setImageResource(R.drawable.ic_add_picture);
            holder.name.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addClickListener.onAddClick());
            return;
        }
        Object item = data.get(position);
        // Picked media are checked first; any other item is cast to SurroundImage, so the list
        // must hold only these two types.
        if (item instanceof LocalMedia) {
            ImageLoader3.loadImage(((LocalMedia) item).getPath(), holder.image);
            holder.name.setVisibility(View.GONE);
        } else if (mediaType == 1) {
            ImageLoader3.loadImage(((SurroundImage) item).getSaveUrl(), holder.image);
            holder.name.setVisibility(View.GONE);
        } else {
            holder.image.setImageResource(R.mipmap.img_vid_bg);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(((SurroundImage) item).getFileName());
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after remove shifts cells; a
            // negative value means the cell is no longer bound and the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onItemClick(v, pos);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_surround_image);
            name = itemView.findViewById(R.id.tv_surround_name);
        }
    }
}
