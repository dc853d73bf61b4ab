/*
 * Binds institution search results into rows and keeps its own list: setData replaces it and
 * redraws all rows, appendData adds a page and reports just the inserted range. Each row's text is
 * built in onBindViewHolder from the institution and the onlineMode flag. A tap looks up the
 * institution by the row's current position in that list.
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
import hk.teltafen.education.http.bean.SearchInstitution;

import image.ImageLoader3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the institution search: logo, name, address, score, comment count and distance (online
 * institutions show "线上" instead of a distance); training places are marked. A tap tells the item
 * listener the row and its institution.
 */
public class InstitutionAdapter extends RecyclerView.Adapter<InstitutionAdapter.Holder> {
    public final Context context;
    /**
     * Owned by the adapter: setData and appendData copy items in, so later changes to the caller's
     * list don't show here.
     */
    public final List<SearchInstitution> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * When true every row shows "线上" in place of a distance, whatever the institution says.
     */
    public boolean onlineMode;
    public boolean searchMode;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchInstitution institution);
    }

    public InstitutionAdapter(Context context) {
        this.context = context;
    }

    public void setOnlineMode(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setData(List<SearchInstitution> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<SearchInstitution> items) {
        // Null or empty pages change nothing; otherwise e.g. 20 rows plus 10 new ones report
        // positions 20 to 29 inserted.
        if (items != null && !items.isEmpty()) {
            int start = data.size();
            data.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public List<SearchInstitution> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_institution, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchInstitution institution = data.get(position);
        holder.name.setText(institution.isTraining() ? "[培训场所] " + institution.getName() : institution.getName());
        holder.address.setText(institution.getAddress());
        // Score to one decimal and the comment count, with a fixed Chinese locale so the decimal
        // point doesn't follow the device; a score of 4.0 and 12 comments show "4.0分  12条评论".
        holder.score.setText(String.format(Locale.CHINA, "%.1f分  %d条评论", institution.getScore(), institution.getCommentNum()));
        if (onlineMode || institution.isOnline()) {
            holder.distance.setText("线上");
        } else {
            // The distance is divided by 1000 and shown to two decimals, so 1234 becomes "1.23km".
            holder.distance.setText(String.format(Locale.CHINA, "%.2fkm", institution.getDistance() / 1000));
        }
        ImageLoader3.loadImage(institution.getLogo(), holder.logo);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time so rows moved by insertions still give their own institution; a
            // negative position means the row is gone and the tap is dropped.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at >= 0) {
                onItemClickListener.onItemClick(v, at, data.get(at));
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
        public final TextView score;
        public final TextView distance;

        public Holder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_institution_logo);
            name = itemView.findViewById(R.id.tv_institution_name);
            address = itemView.findViewById(R.id.tv_institution_address);
            score = itemView.findViewById(R.id.tv_institution_score);
            distance = itemView.findViewById(R.id.tv_institution_distance);
        }
    }
}
