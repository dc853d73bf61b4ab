package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.SelectInstitutionActivity;
import hk.teltafen.education.http.bean.InstitutionSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * The institutions a complaint can be about; a tap picks one.
 */
public class InstitutionSelectAdapter extends RecyclerView.Adapter<InstitutionSelectAdapter.Holder> {
    public final SelectInstitutionActivity activity;
    public List<InstitutionSelect> data = new ArrayList<>();

    public InstitutionSelectAdapter(SelectInstitutionActivity activity) {
        this.activity = activity;
    }

    public void setData(List<InstitutionSelect> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_institution, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final InstitutionSelect institution = data.get(position);
        holder.name.setText(institution.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectInstitution(institution);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_institution_name);
        }
    }
}
