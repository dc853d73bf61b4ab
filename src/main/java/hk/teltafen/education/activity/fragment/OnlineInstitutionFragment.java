/*
 * Shows a paged list of institutions in online and search mode, and loads it lazily when the
 * fragment becomes visible. onCreateView inflates and binds the layout, then initView builds the
 * presenter, adapter and listeners, which receive this fragment. setUserVisibleHint sends the
 * first-page request (code 532) until a response has been stored. Results come back through
 * onSuccess, onFailure and onError, which ignore events tagged for other requesters. They treat
 * code 532 as the first page and code 533 as a further page appended by load more.
 */
package hk.teltafen.education.activity.fragment;

import adapter.InstitutionAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import support.OnlineInstitutionItemClickListener;
import support.OnlineInstitutionRefreshListener;
import ui.ProductFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.SearchInstitution;
import hk.teltafen.education.http.bean.SearchInstitutionResponse;

import java.util.ArrayList;
import java.util.List;

public class OnlineInstitutionFragment extends ProductFragment{


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.online_content)
    public NestedScrollView onlineContent;

    /**
     * This holds the first page's items. A code 532 response replaces it, while code 533 pages go
     * straight to the adapter and are not added here.
     */
    public List<SearchInstitution> institutions = new ArrayList<>();

    public WhiteAndBlackListPresenter presenter;
    public SearchInstitutionResponse response;
    public InstitutionAdapter adapter;

    public LinearLayout emptyView;

    public InstitutionFragment parentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_institution, container, false);
        ButterKnife.bind(this, view);
        // The empty view is found by hand rather than with @BindView, and its tip text is set
        // here. onSuccess makes it visible when the first page is missing or has no items.
        emptyView = view.findViewById(R.id.empty);
        TextView empty_tips = emptyView.findViewById(R.id.empty_tips);
        empty_tips.setText("暂未找到相关机构");
        initView();
        return view;
    }

    private void initView() {
        presenter = new WhiteAndBlackListPresenter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InstitutionAdapter(getContext());
        // The adapter runs in both online and search mode before it is attached to the list.
        adapter.setOnlineMode(true);
        adapter.setSearchMode(true);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is turned off, so the refresh layout serves only load more, which
        // onSuccess enables or disables for each page.
        smartRefreshLayout.setEnableRefresh(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnlineInstitutionRefreshListener(OnlineInstitutionFragment.this));
        adapter.setOnItemClickListener(new OnlineInstitutionItemClickListener(OnlineInstitutionFragment.this));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // canLoadData comes from the base class. Because response is still null after a failure,
        // an error, or a success with null data, the first page is requested again on the next
        // visible call. The value 20 matches the page-size threshold used in onSuccess.
        if(canLoadData() && response  == null){
            presenter.requestRecommendList(1, 20, 532, getRequestTag());
        }
    }


 public void setParentFragment(InstitutionFragment parentFragment){
       this.parentFragment = parentFragment;
 }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events whose tag does not match this fragment's request tag are dropped before the base
        // class sees them.
        if(!isOwnRequest(event.getTag())){
            return;
        }
        super.onSuccess(event);
        if(event.getRequestCode() == 532){
            response = (SearchInstitutionResponse) event.getData();
            if(response != null && response.getData() != null){
                if(response.getData().getList() != null && response.getData().getList().size() > 0){
                    institutions = response.getData().getList();
                    // A page shorter than 20 means there are no more items. For example, 13 items
                    // turns load more off, while exactly 20 keeps it on so that the next page is
                    // tried.
                    if(institutions.size() < 20){
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    else{
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                    adapter.setData(institutions);
                    adapter.notifyDataSetChanged();
                }
                else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else if(event.getRequestCode() == 533){
            // The load-more spinner is finished as successful before the data is checked. If the
            // page is empty, it still ends, and setEnableLoadMore is not called, so load more
            // keeps its previous state.
            smartRefreshLayout.finishLoadMore(true);
            SearchInstitutionResponse resp = (SearchInstitutionResponse) event.getData();
            if(resp != null && resp.getData() != null && resp.getData().getList() != null && resp.getData().getList().size() > 0){
                List<SearchInstitution> list = resp.getData().getList();
                if(list.size() < 20){
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                else{
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // The new page is appended after the items already in the adapter.
                adapter.appendData(list);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        // Both codes are passed to the base class, and only code 533 also ends the load-more
        // spinner as failed. Any other code is ignored.
        if(event.getRequestCode() == 532){
            super.onFailure(event);
        }
        else if(event.getRequestCode() == 533){
            super.onFailure(event);
            smartRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        // This follows the same split as onFailure: code 533 also stops the load-more spinner with
        // a failure state.
        if(event.getRequestCode() == 532){
            super.onError(event);
        }
        else if(event.getRequestCode() == 533){
            super.onError(event);
            smartRefreshLayout.finishLoadMore(false);
        }
    }
}
