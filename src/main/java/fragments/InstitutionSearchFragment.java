/*
 * Fills the shared search result list with institutions. request asks SearchApi for the first page
 * for the keyword, and resultsOf takes the institution list out of the answer for the base class
 * to show.
 */
package fragments;

import android.widget.TextView;

import adapter.BaseListAdapter;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.InstitutionSelect;
import hk.teltafen.education.http.bean.InstitutionSelectResponse;

import java.util.List;

/**
 * The search page's 机构 tab: institutions whose name holds the keyword.
 */
public class InstitutionSearchFragment extends SearchResultFragment<InstitutionSelect> {

    @Override
    public BaseListAdapter<InstitutionSelect> createAdapter() {
        return new BaseListAdapter<InstitutionSelect>(getContext(), R.layout.item_search_result) {
            // The row layout is shared with the course tab; institutions show only a name, so the
            // subtitle is set blank on each bind.
            @Override
            public void bind(Holder holder, InstitutionSelect item, int position) {
                ((TextView) holder.view(R.id.result_title)).setText(item.getName());
                ((TextView) holder.view(R.id.result_subtitle)).setText("");
            }
        };
    }

    @Override
    public void request(String keyword, int requestCode) {
        // Only page 1 is asked for, so at most PAGE_SIZE (50) institutions appear.
        api.searchInstitutions(keyword, 1, PAGE_SIZE, requestCode, getRequestTag());
    }

    @Override
    public List<InstitutionSelect> resultsOf(ResponseEvent event) {
        return ((InstitutionSelectResponse) event.getData()).getData();
    }
}
