/*
 * Shows a list of children fetched with request code 498 and returns the one the user picks to the
 * calling screen. onCreate sets the layout, binds the views with ButterKnife, sets the title and
 * then calls initView, which sends the request and attaches an adapter to the list. onSuccess
 * fills the adapter or shows the empty view. selectChild puts the chosen child's id and name in
 * the result and closes the screen. Each callback ignores events with another request tag or code.
 */
package hk.teltafen.education.activity;

import adapter.ChildrenAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ResponseEvent;

import request.ChildRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ChildrenListResponse;

import java.util.List;

public class SelectChildrenActivity extends BaseTitleActivity {
    @BindView(R.id.activity_select_children_recyview)
    public RecyclerView recyclerView;
    @BindView(R.id.activity_select_children_empty)
    public LinearLayout llEmpty;

    public ChildRequest childrenRequest;
    public ChildrenListResponse childrenResponse;
    public ChildrenAdapter adapter;
    //初始化视图
    private void initView() {
        // Uses recyclerView, so it must run after ButterKnife.bind in onCreate.
        childrenRequest = new ChildRequest();
        childrenRequest.requestChildren(498, getRequestTag());

        adapter = new ChildrenAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_children);
        // Fills recyclerView and llEmpty. It must follow setContentView, because the binding
        // searches the window's decor view.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.select_children));
        initView();
    }

    //请求数据结束
    @Override
    public void onError(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) return;
        // Only request 498 is handled: the loading indicator is hidden and the base class handles
        // the error. The list and the empty view are left as they were.
        if (responseEvent.getRequestCode() == 498) {
            hideLoading();
           super.onError(responseEvent);
        }
    }

    //请求数据成功
    @Override
    public void onSuccess(ResponseEvent responseEvent) {
        if (!isOwnRequest(responseEvent.getTag())) return;
        if (responseEvent.getRequestCode() == 498) {
            hideLoading();
            childrenResponse = (ChildrenListResponse) responseEvent.getData();
            // A null response, null data or an empty list all show the empty view. Any rows from
            // an earlier response stay in the adapter.
            if (childrenResponse != null && childrenResponse.getData() != null && childrenResponse.getData().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                List<ChildrenListResponse.Children> childrens = childrenResponse.getData();
                if (adapter == null) {
                    adapter = new ChildrenAdapter(this);
                }
                adapter.setData(childrenResponse.getData());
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
        // For request 498, hides loading and hands the failure to the base class. The list is left
        // untouched.
        if (responseEvent.getRequestCode() == 498) {
            hideLoading();
            super.onFailure(responseEvent);
        }

    }

    /**
     * 选择子孙时回调
     */
    public void selectChild(ChildrenListResponse.Children children) {
        // The caller reads the choice from the extras child_id and child_name. RESULT_OK tells it
        // that a child was chosen.
        Intent intent = new Intent();
        intent.putExtra("child_id", children.getId());
        intent.putExtra("child_name", children.getName());

        setResult(RESULT_OK, intent);
        finish();
    }
}
