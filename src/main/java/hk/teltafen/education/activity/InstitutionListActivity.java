/*
 * Shows the training institutions for the entity id passed in the launching Intent, querying the
 * server with the account's stored latitude and longitude in pages of 20. onCreate builds the list
 * and its load-more footer. onResume sends the first-page request (code 1006) while the adapter is
 * still empty. Responses reach onSuccess, onFailure or onError and are ignored unless their tag
 * belongs to this screen. An empty first page closes the screen with a toast. A single result
 * opens its detail screen and closes this one. Otherwise rows are shown, code 1007 responses are
 * appended, and tapping a row opens its detail.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import listener.InstitutionLoadMoreListener;

import adapter.InstitutionListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Inst;
import hk.teltafen.education.http.bean.InstResponse;
import hk.teltafen.education.widget.SpaceItemDecoration;

import util.ToastUtils;

import util.DensityUtil;

/**
 * 机构列表，只有一个机构时直接跳转到详情
 */

public class InstitutionListActivity extends BaseTitleActivity {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyLayout;

    public static final String TAG = "InstitutionListActivity";
    public InstitutionListAdapter adapter;

    /**
     * Sends the queries; results come back through the ResponseEvent callbacks below, matched to
     * this screen by getRequestTag().
     */
    public ApiPresenter presenter = new ApiPresenter();

    /**
     * 0 when the Intent has no "entId" extra; start() is the helper that puts it.
     */
    public int entId;

    @Override
    public void initTitleBar() {
        super.initTitleBar();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution_list);
        initTitleBar();
        setTitleText("机构详情");
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyLayout = findViewById(R.id.ll_empty);

        // initList must run here because onResume, which follows onCreate, reads
        // adapter.isEmpty().
        entId = getIntent().getIntExtra("entId", 0);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs only while nothing is loaded, so returning from a detail screen does not
        // reload the list. The arguments ask for page 1 with 20 rows.
        if (adapter.isEmpty()) {
            //根据位置查詢附近机构
            presenter.queryInstitutionList(entId, AccountManager.getInstance().getLatitude(), AccountManager.getInstance().getLongitude(),
                    1, 20, 1006, getRequestTag());
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1006) {
            InstResponse response = (InstResponse) event.getData();
            // A null data object, a null record list and an empty list all count as no results.
            if (response.getData() == null || response.getData().getRecords() == null || response.getData().getRecords().size() <= 0) {
                if (adapter.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                refreshLayout.setEnableLoadMore(false);
                ToastUtils.show("暂无培训机构");
                // The screen closes even though the empty layout was just made visible.
                finish();
                return;
            }else {
                emptyLayout.setVisibility(View.GONE);
                // A page shorter than the size of 20 requested in onResume is the last one. For
                // example, 7 records disable load-more.
                if (response.getData().getRecords().size() < 20) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // With exactly one record the list is skipped: the detail screen opens and this
                // one closes, so Back leads to the earlier screen.
                if (response.getData().getRecords().size() == 1) {
                    startDetailActivity(response.getData().getRecords().get(0));
                    finish();
                } else {
                    // setData replaces whatever the adapter held before.
                    adapter.setData(response.getData().getRecords());
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (event.getRequestCode() == 1007) {
            InstResponse response = (InstResponse) event.getData();
            // An empty follow-up page returns quietly and leaves load-more enabled.
            if (response.getData() == null || response.getData().getRecords() == null || response.getData().getRecords().size() <= 0) {
                return;
            }
            if (response.getData().getRecords().size() < 20) {
                refreshLayout.setEnableLoadMore(false);
            }
            adapter.appendData(response.getData().getRecords());
        }
    }

    /**
     * 初始化 list和刷新
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(12)));
        adapter = new InstitutionListAdapter(this);
        // pos indexes adapter.getData(), the same list that setData and appendData fill.
        adapter.setOnItemClickListener((v, pos) -> {
            startDetailActivity(adapter.getData().get(pos));
        });
        recyclerView.setAdapter(adapter);

        // Only paging is offered: load-more is on and pull-to-refresh is off.
        refreshLayout.setOnLoadMoreListener(new InstitutionLoadMoreListener(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed first page shows the empty layout only if no rows are present, then hands the
        // event to the base class. A failed follow-up page goes straight to the base class.
        if (event.getRequestCode() == 1006) {
            if (adapter.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            super.onFailure(event);
        } else if (event.getRequestCode() == 1007) {
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 1006) {
            if (adapter.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            super.onError(event);
        } else if (event.getRequestCode() == 1007) {
            super.onError(event);
        }
    }

    /**
     * Makes the list and the empty layout mutually exclusive: exactly one of them is visible.
     */
    private void setEmptyState(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Packs entId under the same "entId" key that onCreate reads.
     */
    public static void start(Context context, int entId) {
        Intent intent = new Intent(context, InstitutionListActivity.class);
        intent.putExtra("entId", entId);
        context.startActivity(intent);
    }

    /**
     * Passes the record's id and distance together with the account's current coordinates, under
     * the keys the detail screen reads.
     */
    private void startDetailActivity(Inst data) {
        Intent intent = new Intent(this, InstitutionsDetailActivity.class);
        intent.putExtra("STB_ID", data.getId());
        intent.putExtra("LATITUDE", AccountManager.getInstance().getLatitude());
        intent.putExtra("LONGITUDE", AccountManager.getInstance().getLongitude());
        intent.putExtra("DISTANCE", data.getDistance());
        startActivity(intent);
    }
}
