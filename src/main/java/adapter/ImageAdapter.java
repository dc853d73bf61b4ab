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

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.SurroundImage;
import image.ImageLoader3;

/**
 * A grid of an institution's surroundings: pictures (media type 1) or videos (2, with their names).
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private List<SurroundImage> data = new ArrayList<>();
    private int mediaType = 1;
    private OnItemClickListener listener;

    public ImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setData(List<SurroundImage> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<SurroundImage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_surround_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SurroundImage item = data.get(position);
        if (mediaType == 1) {
            ImageLoader3.loadImage(item.getSaveUrl(), holder.image);
            holder.name.setVisibility(View.GONE);
        } else {
            holder.image.setImageResource(R.mipmap.img_vid_bg);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(item.getFileName());
        }
        holder.itemView.setOnClickListener(v -> {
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
