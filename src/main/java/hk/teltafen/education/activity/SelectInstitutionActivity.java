/*
 * Shows a list of institutions fetched with request code 1002 and returns the one the user picks
 * to the calling screen. It reuses the children-selection layout and its list and empty-view ids.
 * onCreate sets the layout, binds the views, sets the title and then calls initView, which sends
 * the request and attaches an adapter. onSuccess fills the adapter or shows the empty view.
 * selectInstitution returns the chosen id and name and closes the screen. Callbacks ignore events
 * with another request tag or code.
 */
package hk.teltafen.education.activity;

import adapter.InstitutionSelectAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ResponseEvent;

import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.InstitutionSelect;
import hk.teltafen.education.http.bean.InstitutionSelectResponse;

import java.util.List;

public class SelectInstitutionActivity extends BaseTitleActivity {
    @BindView(R.id.activity_select_children_recyview)
    public RecyclerView recyclerView;
    @BindView(R.id.activity_select_children_empty)
    public LinearLayout llEmpty;

    public MessageRequest institutionRequest;
    public InstitutionSelectResponse institutionResponse;
    public InstitutionSelectAdapter adapter;
    private void initView() {
        // Uses recyclerView, so it must run after ButterKnife.bind in onCreate.
        institutionRequest = new MessageRequest();
        institutionRequest.getInstitutionList(1002, getRequestTag());
        adapter = new InstitutionSelectAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_children);
        // Fills recyclerView and llEmpty from the shared layout. It must follow setContentView,
        // because the binding searches the window's decor view.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.select_institution));
        initView();
    }

    //请求数据结束
    @Override
    public void onError(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) return;
        // Only request 1002 is handled: the loading indicator is hidden and the base class handles
        // the error. The list and the empty view stay as they were.
        if (responseEvent.getRequestCode() == 1002) {
            hideLoading();
            super.onError(responseEvent);
        }
    }

    //请求数据成功
    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) return;
        if (responseEvent.getRequestCode() == 1002) {
            hideLoading();
            institutionResponse = (InstitutionSelectResponse) responseEvent.getData();
            // A null response, null data or an empty list all show the empty view. Any rows from
            // an earlier response stay in the adapter.
            if (institutionResponse != null && institutionResponse.getData() != null && institutionResponse.getData().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                List<InstitutionSelect> institutions = institutionResponse.getData();
                if (adapter == null) {
                    adapter = new InstitutionSelectAdapter(this);
                }
                adapter.setData(institutionResponse.getData());
                adapter.notifyDataSetChanged();
            } else {
                llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    //请求数据失败
    @Override
    public void onFailure(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) return;
        // For request 1002, hides loading and hands the failure to the base class. The list is
        // left untouched.
        if (responseEvent.getRequestCode() == 1002) {
            hideLoading();
            super.onFailure(responseEvent);
        }

    }

    /**
     * 选择机构时回调
     */
    public void selectInstitution(InstitutionSelect institution) {
        // The caller reads the choice from the extras institution_id and institution_name.
        // RESULT_OK tells it that an institution was chosen.
        Intent intent = new Intent();
        intent.putExtra("institution_id", institution.getId());
        intent.putExtra("institution_name", institution.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
