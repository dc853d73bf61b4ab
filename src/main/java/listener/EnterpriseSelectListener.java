/*
 * Row tap on the institution list: the tapped item becomes the screen's selected institution. It
 * is also passed to the adapter's setSelected, so the screen and the adapter hold the same item.
 */
package listener;

import android.view.View;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.ChooseEnterpriseActivity;
import hk.teltafen.education.http.bean.SimpleEnterprise;

/** A tap on an institution: it becomes the chosen one. */
public class EnterpriseSelectListener implements BaseListAdapter.OnItemClickListener {
    public final ChooseEnterpriseActivity activity;

    public EnterpriseSelectListener(ChooseEnterpriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SimpleEnterprise enterprise = activity.enterpriseAdapter.getItem(position);
        activity.setSelectedEnterprise(enterprise);
        activity.enterpriseAdapter.setSelected(enterprise);
    }
}
