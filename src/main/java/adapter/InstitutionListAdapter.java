/*
 * Binds Inst rows from its own list; setData and appendData copy in any subtype of Inst.
 * onBindViewHolder fills name, address and logo for every row and adds a list tag for entries that
 * carry a list type. A tap hands the row's current position to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Inst;
import hk.teltafen.education.http.bean.InstitutionData;

import image.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of institutions (an institution's branches, or the white and black lists): logo, name,
 * address and, for a list entry, which list it is on. A tap tells the item listener the row.
 */
public class InstitutionListAdapter extends RecyclerView.Adapter<InstitutionListAdapter.Holder> {
    public final Context context;
    /**
     * Typed as Inst so branches and list entries can share one list; items are copied in, not kept
     * by reference.
     */
    public final List<Inst> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public InstitutionListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends Inst> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<? extends Inst> items) {
        // Null or empty pages are ignored; otherwise only the appended range is reported, e.g. 10
        // rows plus 5 new ones report positions 10 to 14.
        if (items != null && !items.isEmpty()) {
            int start = data.size();
            data.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public List<Inst> getData() {
        return data;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_institution_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Inst inst = data.get(position);
        holder.name.setText(inst.getName());
        holder.address.setText(inst.getAddress());
        // Only list entries carry a list type; plain branches hide the tag so a recycled row
        // doesn't show a stale one.
        if (inst instanceof InstitutionData) {
            InstitutionData entry = (InstitutionData) inst;
            holder.tag.setVisibility(View.VISIBLE);
            // List type 1 gives the black-list label and colour; any other value is treated as the
            // white list.
            holder.tag.setText(entry.getListType() == 1 ? "黑名单" : "白名单");
            holder.tag.setTextColor(context.getResources().getColor(entry.getListType() == 1 ? R.color.d_black_list : R.color.d_white_list));
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        ImageLoader3.loadImage(inst.getLogo(), holder.logo);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the row was removed or not yet laid out, so the tap is dropped.
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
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
        public final TextView address;
        public final TextView tag;

        public Holder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_institution_logo);
            name = itemView.findViewById(R.id.tv_institution_name);
            address = itemView.findViewById(R.id.tv_institution_address);
            tag = itemView.findViewById(R.id.tv_institution_tag);
        }
    }
}
