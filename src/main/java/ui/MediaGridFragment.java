/*
 * Shows posts in a two-column staggered grid, paged 20 at a time; subclasses give the request
 * codes for the first and later pages and send the request. The first page is asked for once the
 * page is resumed, selected and its view exists. Refresh asks for page 1 again and load more for
 * pageIndex + 1. Answers come back through onSuccess, onFailure and onError, which match the
 * request code to replace or append posts, close the right indicator and decide whether load more
 * stays on.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.MediaAdapter;

import api.ApiCallbackList;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.widget.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A home page of posts in a two-column grid (recommended, nearby), in the way of the attention tab:
 * the first page loads when the page is first shown (FIRST_PAGE replaces the posts), pull to refresh
 * loads page 1 again, load more appends the next page (NEXT_PAGE) while a full page came; a tap opens
 * the post.
 */
public abstract class MediaGridFragment extends ProductFragment implements OnRefreshLoadMoreListener,
        adapter.BaseListAdapter.OnItemClickListener {
    /**
     * Page size sent with every request; a page with fewer records than this turns load more off.
     */
    public static final int PAGE_SIZE = 20;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public TextView emptyText;
    public MediaAdapter adapter;
    public ApiCallbackList api;
    public List<MediaItem> mediaList = new ArrayList<>();
    /**
     * Last page loaded successfully; starts at 1 and is set back to 1 on every first-page request.
     */
    public int pageIndex = 1;
    /**
     * Set once the first load has been requested, so later onResume or visibility calls do not
     * load again.
     */
    public boolean loaded;
    /**
     * Kept across view destruction so the same views and adapter are reused when the fragment's
     * view is created again.
     */
    public View rootView;

    /** Request codes of the first page and of the next ones. */
    public abstract int firstPageCode();

    public abstract int nextPageCode();

    public abstract void requestPage(int page, int requestCode);

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are built only once; later calls return the cached root, which onDestroyView
        // has detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_media_grid, container, false);
            refreshLayout = rootView.findViewById(R.id.media_refresh);
            recyclerView = rootView.findViewById(R.id.media_recycler);
            emptyView = rootView.findViewById(R.id.media_empty);
            emptyText = rootView.findViewById(R.id.media_empty_text);
            api = new ApiCallbackList<>();
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With GAP_HANDLING_NONE the layout manager does not move items between columns to
            // close gaps.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new ScrollListener(this, layoutManager));
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10, 2));
            adapter = new MediaAdapter(getActivity());
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            refreshLayout.setOnRefreshLoadMoreListener(this);
            // Load more stays off until a page arrives with a full PAGE_SIZE of records.
            refreshLayout.setEnableLoadMore(false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root must leave its old parent, or adding it to a new container would fail
        // because a view can have only one parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and setUserVisibleHint call loadFirstTime, because either can be the last
        // step that makes the page visible.
        loadFirstTime();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadFirstTime();
    }

    private void loadFirstTime() {
        // All three must hold: nothing loaded yet, the page resumed and selected, and the view
        // built. For example, a pager hint that comes before onCreateView does nothing, and
        // onResume starts the load later.
        if (!loaded && isFragmentVisible() && rootView != null) {
            loaded = true;
            pageIndex = 1;
            requestPage(pageIndex, firstPageCode());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageIndex = 1;
        requestPage(pageIndex, firstPageCode());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // pageIndex is not raised here; onSuccess raises it only when the next page arrives, so a
        // failed load more retries the same page.
        requestPage(pageIndex + 1, nextPageCode());
    }

    @Override
    public void onItemClick(View view, int position) {
        PostOpener.open(view.getContext(), adapter.getData(), position, 0);
    }

    private void showEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        MediaItemResponse response = (MediaItemResponse) event.getData();
        // A response with no data body is treated like one with no records.
        List<MediaItem> records = response.getData() == null ? null : response.getData().getRecords();
        if (event.getRequestCode() == firstPageCode()) {
            refreshLayout.finishRefresh();
            // A null record list becomes an empty one, so the empty state shows instead of a
            // crash.
            mediaList = records == null ? new ArrayList<MediaItem>() : records;
            adapter.setData(mediaList);
            showEmpty(mediaList.isEmpty());
        } else if (event.getRequestCode() == nextPageCode()) {
            refreshLayout.finishLoadMore();
            // For example, with pageIndex 1, load more asks for page 2 under nextPageCode; when it
            // succeeds, pageIndex becomes 2.
            pageIndex++;
            adapter.appendData(records);
        } else {
            // Answers with any other request code are ignored and leave load more as it was.
            return;
        }
        // For example, 20 records keep load more on, while 13 records or none turn it off, because
        // a short page ends the list.
        refreshLayout.setEnableLoadMore(records != null && records.size() >= PAGE_SIZE);
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // This page's indicator is closed first, then the inherited failure handling runs.
        finish(event);
        super.onFailure(event);
    }

    @Override
    public void onError(ResponseEvent event) {
        finish(event);
        super.onError(event);
    }

    private void finish(ResponseEvent event) {
        if (event.getRequestCode() == firstPageCode()) {
            refreshLayout.finishRefresh(false);
            // The error message fills the empty view only when nothing is shown yet; a failed
            // refresh over existing posts keeps them visible.
            if (adapter.getItemCount() == 0) {
                emptyText.setText(event.getMessage());
                showEmpty(true);
            }
        } else if (event.getRequestCode() == nextPageCode()) {
            // The load is marked as failed and pageIndex stays as it was.
            refreshLayout.finishLoadMore(false);
        }
    }
}
