package listener;

import android.content.Intent;
import android.view.View;

import adapter.ClassAdapter;

import hk.teltafen.education.activity.ClassDetailActivity;
import hk.teltafen.education.activity.InstitutionsDetailActivity;

import java.io.Serializable;

/**
 * A class row on the institution detail: opens the class detail with the shown classes and the
 * tapped position.
 */
public class ClassItemClickListener2 implements ClassAdapter.OnItemClickListener {
    public final InstitutionsDetailActivity activity;

    public ClassItemClickListener2(InstitutionsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ClassDetailActivity.class);
        intent.putExtra(ClassDetailActivity.EXTRA_CLASS_DATA_LIST, (Serializable) activity.classAdapter.getData());
        intent.putExtra(ClassDetailActivity.EXTRA_CLASS_DATA_POSITION, position);
        activity.startActivity(intent);
    }
}
