package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Inst;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader2;
import util.DistanceUtils;

/**
 * Rows of institutions: logo, name, category, address, score and distance; a tap goes to the
 * listener with the row's position.
 */
public class InstitutionListAdapter extends RecyclerView.Adapter<InstitutionListAdapter.Holder> {
    public final Context context;
    public List<Inst> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public InstitutionListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<? extends Inst> data) {
        this.data = data == null ? new ArrayList<Inst>() : new ArrayList<Inst>(data);
        notifyDataSetChanged();
    }

    public void appendData(List<? extends Inst> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public List<Inst> getData() {
        return data;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_institution, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        Inst item = data.get(position);
        ImageLoader2.getInstance().load(item.getLogo(), holder.logo);
        holder.name.setText(item.getName());
        holder.category.setText(item.getCategoryName());
        holder.address.setText(item.getAddress());
        holder.score.setText(item.getAvgScore() == null ? "暂无评分" : DistanceUtils.formatNumber(item.getAvgScore()) + "分");
        holder.distance.setText(item.getDistance() <= 0 ? "" : DistanceUtils.round(item.getDistance() / 1000) + "km");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        public final ImageView logo;
        public final TextView name;
        public final TextView category;
        public final TextView address;
        public final TextView score;
        public final TextView distance;

        public Holder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_institution_logo);
            name = itemView.findViewById(R.id.tv_institution_name);
            category = itemView.findViewById(R.id.tv_institution_category);
            address = itemView.findViewById(R.id.tv_institution_address);
            score = itemView.findViewById(R.id.tv_institution_score);
            distance = itemView.findViewById(R.id.tv_institution_distance);
        }
    }
}
