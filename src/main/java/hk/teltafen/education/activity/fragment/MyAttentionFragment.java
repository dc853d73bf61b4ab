/*
 * Shows posts from accounts the user follows in a two-column staggered grid, with one panel for
 * having no follows and one for having no posts. Loading runs in two steps: while the fragment is
 * visible, request 950 asks for the follow list, and only a non-empty result triggers request 960
 * for the first page of 20 posts; request 961 adds a later page. Each response comes back through
 * onSuccess, onFailure or onError, which ignore events tagged for other requests and branch on the
 * request code. The listeners made in initRecycler receive this fragment, and the static accessors
 * expose its adapter, post list, page number and request method to them.
 */
package hk.teltafen.education.activity.fragment;

import account.AccountManager;

import adapter.AttentionDynamicAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.ItemClickListener;
import ui.ProductFragment;
import ui.RefreshListener;
import ui.ScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiCallbackList;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.FindFriendsActivity;
import hk.teltafen.education.http.bean.AttentionDynamic;
import hk.teltafen.education.http.bean.AttentionDynamicResponse;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MyAttention;
import hk.teltafen.education.http.bean.MyAttentionResponse;
import hk.teltafen.education.widget.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionFragment extends ProductFragment implements View.OnClickListener {
    public static final String TAG = "MyAttentionFragment";

    @BindView(R.id.attention_recycler)
    public RecyclerView attentionRecycler;
    @BindView(R.id.main_smartRefresh)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_findMore_friends)
    public RelativeLayout rlFindMoreFriends;
    @BindView(R.id.rl_have_attention)
    public RelativeLayout rlHaveAttention;
    @BindView(R.id.ll_no_attention)
    public LinearLayout llNoAttention;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    /**
     * Created once in initRecycler; a 960 response replaces its data and a 961 response appends to
     * it.
     */
    public AttentionDynamicAdapter adapter;
    /**
     * Rebuilt on every onCreateView; requests carry getRequestTag, and responses are matched to
     * this fragment by isOwnRequest on that tag.
     */
    public ApiCallbackList attentionPresenter;
    public MyAttentionResponse.Data responseData;
    /**
     * Page of posts, counted from 1; set back to 1 before each 960 request and used in the
     * more-pages test total > pageIndex * 20.
     */
    public int pageIndex = 1;

    /**
     * Holds the records of the latest 960 response, and may become null if that response has none.
     */
    public List<AttentionDynamic> dynamicList = new ArrayList<>();

    public View rootView;

    // Accessors for the listeners that live outside this package
    public static MediaItem mediaItemOf(MyAttentionFragment fragment, AttentionDynamic dynamic) {
        return fragment.toMediaItem(dynamic);
    }

    public static AttentionDynamicAdapter adapterOf(MyAttentionFragment fragment) {
        return fragment.adapter;
    }

    public static List dynamicListOf(MyAttentionFragment fragment) {
        return fragment.dynamicList;
    }

    public static int pageIndexOf(MyAttentionFragment fragment) {
        return fragment.pageIndex;
    }

    /**
     * Returns the value it stored, so a caller can set the page and use it in one expression.
     */
    public static int setPageIndex(MyAttentionFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void requestDynamicsOf(MyAttentionFragment fragment, int page, int request) {
        fragment.requestDynamics(page, request);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Only the first view creation sets up the grid; later ones reuse the retained view, where
        // a second initRecycler would add another decoration and scroll listener.
        boolean firstCreate = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_attention, container, false);
        }
        ButterKnife.bind(this, rootView);
        attentionPresenter = new ApiCallbackList<>();
        if (firstCreate) {
            initRecycler();
        }
        // The click listener is set on each creation because ButterKnife.bind has just reassigned
        // the field.
        rlFindMoreFriends.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained root is detached from its old container because a view can have only one
        // parent and onCreateView returns it again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs both visibility and a logged-in account; each resume restarts the chain from the
        // follow list.
        if (isFragmentVisible() && AccountManager.getInstance().isLoggedIn()) {
            showLoading();
            attentionPresenter.requestMyAttention(1, 20, 950, getRequestTag());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible also restarts loading from request 950; this path checks visibility
        // only, not login.
        if (isFragmentVisible()) {
            showLoading();
            attentionPresenter.requestMyAttention(1, 20, 950, getRequestTag());
        }
    }

    /**
     * true shows the follow area and allows pull-to-refresh; false shows the no-follow panel and
     * turns pull-to-refresh off.
     */
    private void showAttentionList(boolean show) {
        if (show) {
            rlHaveAttention.setVisibility(View.VISIBLE);
            llNoAttention.setVisibility(View.GONE);
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            rlHaveAttention.setVisibility(View.GONE);
            llNoAttention.setVisibility(View.VISIBLE);
            smartRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * true shows the grid and hides llEmpty; false hides the grid and shows llEmpty.
     */
    private void showEmptyState(boolean state) {
        if (state) {
            attentionRecycler.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            attentionRecycler.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
        // No gap-fixing moves and no item animator, so the grid does not shift or animate items
        // when data changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        attentionRecycler.setLayoutManager(layoutManager);
        attentionRecycler.setItemAnimator(null);
        attentionRecycler.addOnScrollListener(new ScrollListener(this, layoutManager));
        StaggeredDividerItemDecoration itemDecoration = new StaggeredDividerItemDecoration(getContext(), 10, 2);
        attentionRecycler.addItemDecoration(itemDecoration);
        adapter = new AttentionDynamicAdapter(getActivity());
        adapter.setOnItemClickListener(new ItemClickListener(this));
        attentionRecycler.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));

        // Load-more stays off until a 960 or 961 response reports more posts than the pages loaded
        // so far.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    private void requestDynamics(int page, int request) {
        showLoading();
        // The page size is 20, the same factor the success handler uses when deciding whether more
        // pages remain.
        attentionPresenter.requestAttentionDynamics(page, 20, request, getRequestTag());
    }

    // The failure and error hooks by their meaning: the one that handles the server's code 996 is the
    // failure hook (onFailure below), this one is the no-answer hook.
    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // 950 errors show the no-follow panel; 960 errors end the refresh and show the empty
        // panel; 961 errors end load-more as failed. Other codes return without hiding the loading
        // state.
        if (event.getRequestCode() == 950) {
            hideLoading();
            super.onError(event);
            showAttentionList(false);
        } else if (event.getRequestCode() == 960) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            showEmptyState(false);
        } else if (event.getRequestCode() == 961) {
            hideLoading();
            smartRefreshLayout.finishLoadMore(false);
            super.onError(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 950) {
            hideLoading();
            // The cast follows the request code: 950 carries a MyAttentionResponse, while 960 and
            // 961 carry an AttentionDynamicResponse.
            MyAttentionResponse response = (MyAttentionResponse) event.getData();
            if (response != null && response.getData() != null) {
                List<MyAttention> list = response.getData().getRecords();
                if (list != null && list.size() > 0) {
                    showAttentionList(true);
                    // Posts are loaded only when at least one follow exists. pageIndex is reset
                    // to 1 here because 960 replaces the shown posts.
                    pageIndex = 1;
                    requestDynamics(pageIndex, 960);
                } else {
                    showAttentionList(false);
                }
            } else {
                showAttentionList(false);
            }
        } else if (event.getRequestCode() == 960) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            AttentionDynamicResponse response = (AttentionDynamicResponse) event.getData();
            if (response != null && response.getData() != null) {
                // The flag passed to setEnableLoadMore is true when total > pageIndex * 20. For
                // example, a total of 41 at page 2 gives true, and 40 gives false.
                if (response.getData().getTotal() > pageIndex * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // The list is replaced, not merged, and it may be null, which the next check
                // treats as empty.
                dynamicList = response.getData().getRecords();
                if (dynamicList != null && dynamicList.size() > 0) {
                    showEmptyState(true);
                    adapter.setData(dynamicList);
                    adapter.notifyItemRangeChanged(0, dynamicList.size());
                } else {
                    showEmptyState(false);
                }
            } else {
                showEmptyState(false);
            }
        } else if (event.getRequestCode() == 961) {
            hideLoading();
            smartRefreshLayout.finishLoadMore(true);
            AttentionDynamicResponse response = (AttentionDynamicResponse) event.getData();
            if (response != null && response.getData() != null) {
                // Same test for a later page. Example: a total of 45 with pageIndex 2 gives 45 >
                // 40, so more can load; with pageIndex 3, 45 > 60 fails and load-more turns off.
                if (response.getData().getTotal() > pageIndex * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<AttentionDynamic> t = response.getData().getRecords();
                adapter.appendData(t);
            } else {
                // A 961 response without a body turns load-more off.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 950) {
            hideLoading();
            super.onFailure(event);
            showAttentionList(false);
        } else if (event.getRequestCode() == 960) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            // Error code 996 on the post request shows the no-follow panel and skips the base
            // handler; any other code gets the base handling and the empty panel.
            if (event.getErrorCode() == 996) {
                showAttentionList(false);
            } else {
                super.onFailure(event);
                showEmptyState(false);
            }
        } else if (event.getRequestCode() == 961) {
            hideLoading();
            smartRefreshLayout.finishLoadMore(false);
            // A failed 961 ends load-more as failed and leaves pageIndex and the shown posts
            // unchanged here.
            super.onFailure(event);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_find_more_friends) { // the id the _ViewBinding binds
            getActivity().startActivity(new Intent(getActivity(), FindFriendsActivity.class));
        }
    }

    /**
     * Builds a new MediaItem by copying 23 fields of the post, one setter at a time; mediaItemOf
     * is the way in from outside the class.
     */
    private MediaItem toMediaItem(AttentionDynamic dynamic) {
        MediaItem item = new MediaItem();
        item.setId(dynamic.getId());
        item.setAuditTime(dynamic.getAuditTime());
        item.setAvatar(dynamic.getAvatar());
        item.setComments(dynamic.getComments());
        item.setDeleted(dynamic.isDeleted());
        item.setEntrId(dynamic.getEntrId());
        item.setEntrName(dynamic.getEntrName());
        item.setHot(dynamic.isHot());
        item.setAuthed(dynamic.isAuthed());
        item.setLat(dynamic.getLat());
        item.setLon(dynamic.getLon());
        item.setPublisher(dynamic.getPublisher());
        item.setRoleType(dynamic.getRoleType());
        item.setSize(dynamic.getSize());
        item.setStatus(dynamic.getStatus());
        item.setType(dynamic.getType());
        item.setTopicName(dynamic.getTopicName());
        item.setTopicId(dynamic.getTopicId());
        item.setTitle(dynamic.getTitle());
        item.setUrl(dynamic.getUrl());
        item.setUserId(dynamic.getUserId());
        item.setViewCount(dynamic.getViewCount());
        item.setWeight(dynamic.getWeight());
        return item;
    }
}
