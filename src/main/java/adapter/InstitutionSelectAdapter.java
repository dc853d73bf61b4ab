/*
 * Lists institutions by name and sends a tapped one straight to its SelectInstitutionActivity.
 */
package adapter;

import android.widget.TextView;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.SelectInstitutionActivity;
import hk.teltafen.education.http.bean.InstitutionSelect;

/**
 * The institutions a complaint can be about; a tap picks one.
 */
public class InstitutionSelectAdapter extends BaseListAdapter<InstitutionSelect> {
    public final SelectInstitutionActivity activity;

    public InstitutionSelectAdapter(SelectInstitutionActivity activity) {
        super(activity, R.layout.item_select_institution);
        this.activity = activity;
        // Set in the constructor, so each tap looks up the item at the tapped position and hands
        // it to the activity; callers need not add a listener.
        setOnItemClickListener((view, position) -> activity.selectInstitution(getItem(position)));
    }

    @Override
    public void bind(Holder holder, InstitutionSelect institution, int position) {
        holder.<TextView>view(R.id.tv_institution_name).setText(institution.getName());
    }
}
