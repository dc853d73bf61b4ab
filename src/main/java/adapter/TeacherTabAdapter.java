package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of an institution's teachers on the teacher detail; the selected one is highlighted.
 */
public class TeacherTabAdapter extends RecyclerView.Adapter<TeacherTabAdapter.Holder> {
    public final Context context;
    public List<Teacher> data = new ArrayList<>();
    public int selectedPosition;
    public OnTeacherSelectListener onTeacherSelectListener;

    public interface OnTeacherSelectListener {
        void onTeacherSelect(View view, int position);
    }

    public TeacherTabAdapter(Context context) {
        this.context = context;
    }

    public void setOnTeacherSelectListener(OnTeacherSelectListener onTeacherSelectListener) {
        this.onTeacherSelectListener = onTeacherSelectListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setData(List<Teacher> data) {
        this.data = data == null ? new ArrayList<Teacher>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.name.setText(data.get(position).getName());
        holder.name.setSelected(position == selectedPosition);
        holder.name.setTextColor(position == selectedPosition ? Color.parseColor("#FF5A5F") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTeacherSelectListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onTeacherSelectListener.onTeacherSelect(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_tab_name);
        }
    }
}
