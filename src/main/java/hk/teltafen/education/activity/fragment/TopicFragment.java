/*
 * Lists topics in two sections: a vertical list of topics with a positive entry id, and a
 * three-column grid of the rest. Both support pull-to-refresh and load more. The root view and
 * both adapters are created once and reused when the view is recreated. onDestroyView detaches the
 * root so that the next onCreateView can return it again. setUserVisibleHint loads the first page
 * (code 520) until a response is stored, and later pages (code 521) are split the same way and
 * appended. Each result handler acts only on events tagged for this fragment.
 */
package hk.teltafen.education.activity.fragment;

import adapter.TopicGridAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import support.GridItemClickListener;
import support.TopicItemClickListener;
import support.TopicRefreshListener;
import ui.ProductFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import recycler.TopicListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.TopicPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.TopListResponse;
import hk.teltafen.education.http.bean.TopicListData;
import hk.teltafen.education.widget.SpaceItemDecoration;
import hk.teltafen.education.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends ProductFragment{

    public static final String TAG = "TopicFragment";
    /**
     * This is the full list received so far. A code 520 response replaces it with that response's
     * records, and each code 521 page extends it.
     */
    public List<TopicListData> allRecords = new ArrayList<>();
    /**
     * topRecords and otherRecords are the two splits given to the list adapter and the grid
     * adapter. They are cleared and refilled only when a code 520 response has records.
     */
    public List<TopicListData> topRecords = new ArrayList<>();

    @BindView(R.id.topic_others)
    public TextView topicOthersTv;

    @BindView(R.id.empty)
    public LinearLayout llEmpty;

    public List<TopicListData> otherRecords = new ArrayList<>();
    public TopicListAdapter topAdapter;
    public TopicGridAdapter gridAdapter;
    public TopicPresenter presenter;
    /**
     * Only the code 520 response is stored here. setUserVisibleHint treats null as meaning the
     * first page has not arrived yet.
     */
    public TopListResponse response;
    public RecyclerView topRecycler;
    public RecyclerView gridRecycler;
    public SmartRefreshLayout refreshLayout;
    public View rootView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. Later calls reuse it, and views are
        // rebound each time while the adapters and item decorations are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_topic_list, container, false);
        }
        ButterKnife.bind(this, rootView);
        // These views are looked up without @BindView. With a reused rootView, the lookups return
        // the same views as before.
        topRecycler = rootView.findViewById(R.id.right_recycler);
        gridRecycler = rootView.findViewById(R.id.receive_gift_recycler);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);

        if (topAdapter == null) {
            topAdapter = new TopicListAdapter(getContext());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        topRecycler.setLayoutManager(layoutManager);
        // The same RecyclerView survives view recreation, so without this count check each new
        // view creation would stack another decoration.
        if (topRecycler.getItemDecorationCount() == 0) {
            topRecycler.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 16));
        }
        topRecycler.setAdapter(topAdapter);

        // Unlike the adapters, the presenter and the click and refresh listeners are created anew
        // on every view creation.
        presenter = new TopicPresenter();

        topAdapter.setOnItemClickListener(new TopicItemClickListener(TopicFragment.this));

        // The grid lays the remaining topics out in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridRecycler.setLayoutManager(gridLayoutManager);
        if (gridRecycler.getItemDecorationCount() == 0) {
            gridRecycler.addItemDecoration(new SpaceItemDecoration(9, 18));
        }

        if (gridAdapter == null) {
            gridAdapter = new TopicGridAdapter(getContext());
        }
        gridRecycler.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener(new GridItemClickListener(TopicFragment.this));

        refreshLayout.setOnRefreshLoadMoreListener(new TopicRefreshListener(TopicFragment.this));

        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view that still has a parent cannot be added to another container. Detaching the
            // kept root here lets the next onCreateView return it.
            parent.removeView(rootView);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The request for code 520 passes 0 and 50. The value 50 is also the threshold that
        // onSuccess compares the total against.
        if(canLoadData() && response == null){
            presenter.loadTopicList(0,50,520,getRequestTag());
        }
    }

    @Override
    public void onError(ResponseEvent event) {

        if(!isOwnRequest(event.getTag())){
            return;
        }
        if(event.getRequestCode() == 520){
            // The pull spinner ends as failed before the base class handles the error. Code 521
            // does the same for the load-more spinner.
            refreshLayout.finishRefresh(false);
            super.onError(event);
        }
        else if(event.getRequestCode() == 521){
            refreshLayout.finishLoadMore(false);
            super.onError(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        if(event.getRequestCode() == 520){
            refreshLayout.finishRefresh();
            response = (TopListResponse) event.getData();
            if(response != null && response.getData() != null){
                // A total above 50 means more than the first page exists. For example, 51 turns
                // load more on, while 50 or fewer turns it off.
                if(response.getData().getTotalX() > 50){
                    refreshLayout.setEnableLoadMore(true);
                }
                else{
                    refreshLayout.setEnableLoadMore(false);
                }

                allRecords = response.getData().getRecords();
                if(allRecords != null && allRecords.size() > 0){
                    llEmpty.setVisibility(View.GONE);
                    topRecycler.setVisibility(View.VISIBLE);
                    // A refresh starts the two lists again
                    topRecords.clear();
                    otherRecords.clear();
                    // Topics with an entry id go to the top list, the rest to the grid
                    for(TopicListData data : allRecords){
                        if(data.getEntrId() > 0){
                            topRecords.add(data);
                        }
                        else{

                            otherRecords.add(data);
                        }
                    }

                    topAdapter.setData(topRecords);
                    topAdapter.notifyDataSetChanged();

                    gridAdapter.setData(otherRecords);
                    gridAdapter.notifyDataSetChanged();
                    // The heading and grid are shown only when at least one topic has no positive
                    // entry id. If every topic has a positive id, only the top list is visible.
                    if(otherRecords.size() > 0){
                        topicOthersTv.setVisibility(View.VISIBLE);
                        gridRecycler.setVisibility(View.VISIBLE);
                    }
                    else{
                        topicOthersTv.setVisibility(View.GONE);
                        gridRecycler.setVisibility(View.GONE);
                    }
                }
                else{
                    // With no records, only the empty view is shown. The two split lists keep
                    // their previous contents in this branch, but every section is hidden.
                    llEmpty.setVisibility(View.VISIBLE);
                    topRecycler.setVisibility(View.GONE);
                    topicOthersTv.setVisibility(View.GONE);
                    gridRecycler.setVisibility(View.GONE);
                }
            }
        }
        else if(event.getRequestCode() == 521){
            refreshLayout.finishLoadMore();
            // This local variable shadows the field, so a load-more page never replaces the stored
            // first-page response.
            TopListResponse response = (TopListResponse) event.getData();
            if(response != null && response.getData() != null){
                List<TopicListData> records = response.getData().getRecords();
                List<TopicListData> tempTop = new ArrayList<>();
                List<TopicListData> tempGrid = new ArrayList<>();
                // Load more stays enabled after a code 521 page whatever its size, because only a
                // code 520 response changes it.
                if(records != null && records.size() > 0){
                    // Each page is split into fresh temporary lists and appended to the adapters.
                    // topRecords and otherRecords stay unchanged, and only allRecords grows.
                    allRecords.addAll(records);
                    for(TopicListData data : records){
                        if(data.getEntrId() > 0){
                            tempTop.add(data);
                        }
                        else{
                            tempGrid.add(data);
                        }
                    }
                    topAdapter.appendData(tempTop);
                    gridAdapter.appendData(tempGrid);
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if(!isOwnRequest(event.getTag())){
            return;
        }
        // This mirrors onError: the matching spinner ends as failed, then the base class runs.
        if(event.getRequestCode() == 520){
            refreshLayout.finishRefresh(false);
            super.onFailure(event);
        }
        else if(event.getRequestCode() == 521){
            refreshLayout.finishLoadMore(false);
            super.onFailure(event);
        }
    }

}
