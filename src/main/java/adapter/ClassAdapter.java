package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;

/**
 * Rows of an institution's classes: name, score, comment count and likes. A tap on the row or on
 * its like count goes to the listener with the tapped view.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.Holder> {
    public final Context context;
    public List<ClassData> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ClassAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<ClassData> data) {
        this.data = data == null ? new ArrayList<ClassData>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void appendData(List<ClassData> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public List<ClassData> getData() {
        return data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ClassData item = data.get(position);
        holder.name.setText(item.getName());
        holder.score.setText(item.getAvgScore() == null ? "暂无评分" : DistanceUtils.formatNumber(item.getAvgScore()) + "分");
        holder.discuss.setText(item.getDiscussNum() + "条点评");
        holder.vote.setText(String.valueOf(item.getVote()));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.vote.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView score;
        public final TextView discuss;
        public final TextView vote;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_class_name);
            score = itemView.findViewById(R.id.tv_item_class_score);
            discuss = itemView.findViewById(R.id.tv_item_class_discuss);
            vote = itemView.findViewById(R.id.tv_item_vote);
        }
    }
}
