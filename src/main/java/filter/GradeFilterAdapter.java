package filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Grade;

/**
 * The entries of a course filter (grades or subjects).
 */
public class GradeFilterAdapter extends RecyclerView.Adapter<GradeFilterAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Grade grade);
    }

    private final LayoutInflater inflater;
    private List<Grade> data = new ArrayList<>();
    private OnItemClickListener listener;

    public GradeFilterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Grade> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_grade_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onItemClick(v, pos, data.get(pos));
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_filter_name);
        }
    }
}
