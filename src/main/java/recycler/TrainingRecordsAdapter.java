/*
 * Binds a list of training records to rows built from ChildRecordFragment's Holder and the
 * item_child_record layout, and reports a tapped row's record to an optional listener; the list
 * and the listener are set from outside and read at bind and click time.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fragment.ChildRecordFragment.Holder;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.TrainingRecordsResponse;

import java.util.ArrayList;
import java.util.List;

import support.TrainingRecordsItemClickListener;

/**
 * A child's training records: course and class, institution, what was done, date (rows as ChildRecordFragment's).
 */
public class TrainingRecordsAdapter extends RecyclerView.Adapter<Holder> {
    public final Context context;
    public List<TrainingRecordsResponse.TrainingRecord> data = new ArrayList<>();
    public TrainingRecordsItemClickListener listener;

    public TrainingRecordsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TrainingRecordsResponse.TrainingRecord> data) {
        // Keeps the given list itself and announces no change, so the caller refreshes the view; a
        // null list makes getItemCount throw.
        this.data = data;
    }

    public void setOnItemClickListener(TrainingRecordsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_child_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TrainingRecordsResponse.TrainingRecord record = data.get(position);
        // Joins course and class with a middle dot, e.g. course Piano and class A give Piano · A;
        // the institution name and the record text go on two lines below.
        holder.title.setText(record.courseName + " · " + record.className);
        holder.content.setText(record.entrName + "\n" + record.content);
        holder.time.setText(record.time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives the
                // click.
                if (listener != null) listener.onItemClick(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
