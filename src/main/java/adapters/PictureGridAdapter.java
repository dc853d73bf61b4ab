package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import image.ImageLoader3;

/**
 * A comment's pictures in a grid; a tap tells the position.
 */
public class PictureGridAdapter extends RecyclerView.Adapter<PictureGridAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final LayoutInflater inflater;
    private List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public PictureGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> urls) {
        data = urls == null ? new ArrayList<>() : urls;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageLoader3.loadImage(data.get(position), holder.image);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onItemClick(pos);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_picture);
        }
    }
}
