/*
 * Lets the user pick an institution from a server list and returns the choice to the caller.
 * onResume requests the list with code 525 while no response is stored. On success, an extra entry
 * named "暂不选择机构" (no institution) with id 0 is appended at the end, and the list is shown. Once a
 * choice has been stored through setSelectedEnterprise, clicking the confirm layout returns its id
 * and display name under ChooseTopicActivity's extra keys.
 */
package hk.teltafen.education.activity;

import listener.EnterpriseSelectListener;

import adapter.EnterpriseAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.ResponseEvent;

import presenter.TopicPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.EnterpriseResponse;
import hk.teltafen.education.http.bean.SimpleEnterprise;
import hk.teltafen.education.widget.SpaceItemDecoration;

import java.util.List;

public class ChooseEnterpriseActivity extends BaseTitleActivity implements View.OnClickListener {

    public TopicPresenter requestSender;

    public RecyclerView recyclerView;
    public EnterpriseAdapter enterpriseAdapter;
    public EnterpriseResponse enterpriseResponse;
    public RelativeLayout confirmLayout;

    public SimpleEnterprise selectedEnterprise;

    public String enterpriseName;

    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_enterprise);

        setTitleText("机构选择");

        recyclerView = findViewById(R.id.recycler_view);
        confirmLayout = findViewById(R.id.confirm_layout);
        confirmLayout.setOnClickListener(this);

        // 管理RecyclerView中Item的位置和Scroll行为
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));
        enterpriseAdapter = new EnterpriseAdapter(this);
        enterpriseAdapter.setOnItemClickListener(new EnterpriseSelectListener(this));
        recyclerView.setAdapter(enterpriseAdapter);
        requestSender = new TopicPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested only while no response is stored, so coming back to the screen
        // after a success does not reload it; if the cast payload was null, the next onResume asks
        // again.
        if (enterpriseResponse == null) {
            showLoading();
            requestSender.loadEnterprises(525, getRequestTag());
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 525) {
            hideLoading();
            // Stored even when its data is null, which also stops later reloads from onResume.
            enterpriseResponse = (EnterpriseResponse) event.getData();
            if (enterpriseResponse != null && enterpriseResponse.getData() != null) {
                List<SimpleEnterprise> records = enterpriseResponse.getData();
                final SimpleEnterprise enterprise = new SimpleEnterprise();
                enterprise.setName("暂不选择机构");
                // Id 0 is the marker onClick uses to return an empty name instead of this label.
                enterprise.setId(0);
                enterprise.setEnough(false);
                // Adding at index size() appends, so the no-institution entry always sits after
                // every server record.
                records.add(records.size(), enterprise);
                enterpriseAdapter.setData(records);
                enterpriseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // hideLoading balances the showLoading from onResume, and only request 525 is handled;
        // onFailure follows the same pattern.
        if (event.getRequestCode() == 525) {
            hideLoading();
            super.onError(event);
        }
    }

    public SimpleEnterprise getSelectedEnterprise() {
        return selectedEnterprise;
    }

    public void setSelectedEnterprise(SimpleEnterprise selectedEnterprise) {
        this.selectedEnterprise = selectedEnterprise;
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 525) {
            hideLoading();
            super.onFailure(event);
        }
    }

    @Override
    public void onClick(View v) {
        // selectedEnterprise must already be set through setSelectedEnterprise before confirming.
        // Confirming does nothing while it is still null.
        if (v.getId() == R.id.confirm_layout && selectedEnterprise != null) {
            Intent preIntent = new Intent(this, SpecialIssueActivity.class);
            // The result copies preIntent, so it is explicitly addressed to SpecialIssueActivity;
            // setResult delivers it to whoever started this screen.
            Intent i = new Intent(preIntent);
            i.putExtra(ChooseTopicActivity.ENTER_ID_EXTRA, selectedEnterprise.getId());
            // The display name falls back from nickname to name when the nickname is null or
            // empty, and for the id 0 entry it is then forced to an empty string.
            String name = selectedEnterprise.getNickname();
            if (TextUtils.isEmpty(name)) {
                name = selectedEnterprise.getName();
            }
            // 不选择机构
            if (selectedEnterprise.getId() == 0) {
                name = "";
            }
            // These are the keys ChooseTopicActivity.onActivityResult reads for request 444, where
            // a missing id defaults to 0.
            i.putExtra(ChooseTopicActivity.ENTER_NAME_EXTRA, name);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
