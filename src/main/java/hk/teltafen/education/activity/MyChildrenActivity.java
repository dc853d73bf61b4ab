/*
 * Shows the user's children in a refreshable list, with an empty view when there are none.
 * onCreate sets up the views, the adapter, the listeners and the ChildRequest. onResume sends the
 * children request with code 498 while no response is stored, and onActivityResult sends it again
 * when a screen started with code 28 or 29 returns RESULT_OK. The three response callbacks drop
 * events whose tag is not this screen's and act only on code 498. Success fills the adapter, while
 * error and failure switch to the empty view, and each ends the refresh, passing whether it
 * succeeded.
 */
package hk.teltafen.education.activity;

import listener.AddChildClickListener;
import listener.ChildItemClickListener;
import listener.ChildViewClickListener;
import listener.ChildrenRefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChildrenAdapter;

import event.ResponseEvent;

import request.ChildRequest;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ChildrenListResponse;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public class MyChildrenActivity extends BaseTitleActivity {

    /**
     * Replaced by the list from each successful response and then handed to the adapter.
     */
    public List<ChildrenListResponse.Children> children = new ArrayList<>();

    public RecyclerView recyclerView;
    public LinearLayout llAdd, llEmpty;
    /**
     * Last children response; while it stays null, every onResume sends a new request, so after a
     * success stores one, reloads come only from onActivityResult or other callers of the
     * presenter.
     */
    public ChildrenListResponse response;
    public ChildRequest presenter;
    public SmartRefreshLayout smartRefreshLayout;
    public ChildrenAdapter adapter;

    public static ChildRequest getPresenter(MyChildrenActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 498) {
            response = (ChildrenListResponse) event.getData();
            smartRefreshLayout.finishRefresh(true);
            // A null response, null data or an empty list all lead to the empty view; only a list
            // of one or more children is shown.
            if (response != null && response.getData() != null && response.getData().size()>0){
                llEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                children = response.getData();
                adapter.setData(children);
                Logger.log("MyChildrenActivity",children.toString());
                // The adapter is attached again on every success, after setData, so the list shows
                // the new data.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 498) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(false);
            // The base handling runs after the views switch to the empty state; events with other
            // codes skip it here.
            super.onError(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 28 and 29 with RESULT_OK reload the list; any other result leaves it as it
        // is.
        if ((requestCode == 28
                || requestCode == 29) && resultCode == RESULT_OK) {
            presenter.requestChildren(498,
                    getRequestTag());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_children);
        setTitleText("我的孩子");
        llEmpty = findViewById(R.id.ll_empty);
        recyclerView = findViewById(R.id.rv);
        llAdd = findViewById(R.id.ll_add);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyChildrenActivity.this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(new ChildrenRefreshListener(this));
        // Only pull-down refresh is turned on, since the children request takes no page number and
        // load-more stays off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        adapter = new ChildrenAdapter(MyChildrenActivity.this);
        adapter.setItemClickListener(new ChildItemClickListener(this));
        adapter.setChildClickListener(new ChildViewClickListener(this));

        llAdd.setOnClickListener(new AddChildClickListener(this));

        // Created at the end of onCreate, and onResume runs after onCreate, so the presenter
        // exists before the first request.
        presenter = new ChildRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (response == null) {
            presenter.requestChildren(498,
                    getRequestTag());
        }

    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 498) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(false);
            super.onFailure(event);
        }
    }
}
