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
 * The pictures (or the video) of a post being written (group E's part, the publish screen's):
 * one tile each, then an add tile while fewer than the most that may be chosen; a tap on a tile goes
 * to the item click listener, on the add tile to the add listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_MEDIA = 2;

    public interface AddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public Context context;
    public AddClickListener addClickListener;
    public OnItemClickListener onItemClickListener;
    public List<LocalMedia> media = new ArrayList<>();
    public int maxSelectNum = 9;

    public ImageAdapter(Context context, AddClickListener addClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
    }

    /** Shows the given list itself, so changes to it show on notify. */
    public void setData(List<LocalMedia> list) {
        media = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Takes the item at position out of the list. */
    public void remove(int position) {
        if (position >= 0 && position < media.size()) {
            media.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return media.size() < maxSelectNum ? media.size() + 1 : media.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == media.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_issue_image, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.issue_image);
        View add = holder.itemView.findViewById(R.id.issue_add);
        if (getItemViewType(position) == TYPE_ADD) {
            image.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> addClickListener.onAddClick());
        } else {
            image.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            ImageLoader3.loadImage(media.get(position).getPath(), image);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }
}
