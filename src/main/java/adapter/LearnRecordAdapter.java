/*
 * Shows a flat list of LearnRecordBean rows in two layouts chosen by each bean's type: headers and
 * course rows. setData copies the caller's list, appendData adds to the adapter's own list, and
 * getData returns that list. Only course rows take taps, which pass the row's LearnRecordInfo to
 * the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.LearnRecordBean;
import hk.teltafen.education.http.bean.LearnRecordInfo;

/**
 * Learn record rows: a date header (type 1) and, under it, a row per course watched that day with
 * its time (type 2). The background alternates by date (bgType).
 */
public class LearnRecordAdapter extends RecyclerView.Adapter<LearnRecordAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(LearnRecordInfo item);
    }

    private final LayoutInflater inflater;
    private List<LearnRecordBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public LearnRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clearData() {
        data.clear();
    }

    public void setData(List<LearnRecordBean> beans) {
        // Copies the list, so beans must not be null; no change is reported, so the caller
        // refreshes the view after calling it.
        data = new ArrayList<>(beans);
    }

    public void appendData(List<LearnRecordBean> beans) {
        int start = data.size();
        data.addAll(beans);
        notifyItemRangeInserted(start, beans.size());
    }

    public List<LearnRecordBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, so onCreateViewHolder inflates the date layout
        // for 1 and the time layout for any other value.
        return data.get(position).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(viewType == 1 ? R.layout.item_learn_record_date : R.layout.item_learn_record_time, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LearnRecordBean bean = data.get(position);
        // Even bgType gives white and odd gives a light tint; e.g. bgType 3 gives 0xFFF5F8FC.
        holder.itemView.setBackgroundColor(bean.getBgType() % 2 == 0 ? 0xFFFFFFFF : 0xFFF5F8FC);
        holder.time.setText(bean.getUpdateTime());
        if (bean.getType() == 1) {
            // A recycled course row may still carry a listener, so headers clear it to stay
            // untappable.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.course.setText(bean.getRecordInfo().getCourseName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(bean.getRecordInfo());
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView course;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_record_time);
            course = itemView.findViewById(R.id.tv_record_course);
        }
    }
}
