/*
 * Hands a tapped online institution to ItemClickListener.open, together with the tapped view's
 * context.
 */
package support;

import android.view.View;

import adapter.InstitutionAdapter;

import hk.teltafen.education.activity.fragment.OnlineInstitutionFragment;
import hk.teltafen.education.http.bean.SearchInstitution;

import ui.ItemClickListener;

/**
 * A tap on an online institution opens its detail.
 */
public class OnlineInstitutionItemClickListener implements InstitutionAdapter.OnItemClickListener {
    public final OnlineInstitutionFragment fragment;

    public OnlineInstitutionItemClickListener(OnlineInstitutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, SearchInstitution institution) {
        // The adapter's callback already supplies the institution, so nothing is looked up by
        // position.
        ItemClickListener.open(view.getContext(), institution);
    }
}
