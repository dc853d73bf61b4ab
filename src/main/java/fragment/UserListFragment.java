/*
 * Shows one user's posts in a two-column grid with pull to refresh and load more. onCreateView
 * reads user, role, list type and origin from the arguments and loads page 1. onSuccess uses the
 * request code to tell a first page from a later one. It then replaces or appends the adapter's
 * items and keeps page, the load-more switch and the empty view in step. A tap opens pictures or
 * the video feed, depending on the post's type.
 */
package fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import api.HomepageApi;

import event.ResponseEvent;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemResponse;

import java.util.ArrayList;
import java.util.List;

import ui.ProductFragment;

/**
 * A user's posts (type 1) or the posts the user liked (type 2), 20 a page, two a row: pull to
 * refresh, load more, a tap opens the post.
 */
public class UserListFragment extends ProductFragment {
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_ROLE_TYPE = "KEY_ROLE_TYPE";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_FROM_WHERE = "KEY_FROM_WHERE";
    public static final int PAGE_SIZE = 20;
    /**
     * Request code for PhotoListActivity; onActivityResult reloads page 1 when it returns
     * RESULT_OK.
     */
    public static final int REQUEST_POST = 1;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public final MediaGridAdapter adapter = new MediaGridAdapter();
    public final HomepageApi api = new HomepageApi();
    public int userId;
    public int roleType;
    public int type;
    public int fromWhere;
    /**
     * The last page that arrived. It advances only in onSuccess, so a failed load more asks for
     * the same next page again.
     */
    public int page = 1;

    public static UserListFragment newInstance(int userId, int roleType, int type, int fromWhere) {
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(arguments(userId, roleType, type, fromWhere));
        return fragment;
    }

    static Bundle arguments(int userId, int roleType, int type, int fromWhere) {
        Bundle args = new Bundle();
        args.putInt(KEY_USER_ID, userId);
        args.putInt(KEY_ROLE_TYPE, roleType);
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_FROM_WHERE, fromWhere);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        // The arguments must have been set, as newInstance and arguments() do; otherwise
        // getArguments() returns null here.
        userId = getArguments().getInt(KEY_USER_ID);
        roleType = getArguments().getInt(KEY_ROLE_TYPE);
        type = getArguments().getInt(KEY_TYPE);
        fromWhere = getArguments().getInt(KEY_FROM_WHERE);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_media);
        emptyView = view.findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.listener = this::openItem;
        // Load more stays off until onSuccess learns that the server holds more posts than are
        // shown.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                load(page + 1);
            }
        });
        load(1);
        return view;
    }

    public void load(int pageNo) {
        // Page 1 goes out with 1103 and any later page with 1104; onSuccess replaces or appends by
        // that code.
        api.requestMedia(userId, roleType, type, pageNo, PAGE_SIZE, pageNo == 1 ? 1103 : 1104, getRequestTag());
    }

    /** Opens the post: its pictures (the list reloads when the post is deleted there), or the feed of the list's videos at this one. */
    public void openItem(MediaItem item) {
        // Any non-zero type opens as pictures; only type 0 is treated as video.
        if (item.getType() != 0) {
            startActivityForResult(new Intent(getContext(), PhotoListActivity.class)
                    .putExtra(PhotoListActivity.EXTRA_MEDIA_ITEM, item)
                    .putExtra(PhotoListActivity.EXTRA_HOMEPAGE_USER_ID, userId)
                    .putExtra(PhotoListActivity.EXTRA_FROM_HOMEPAGE, true)
                    .putExtra(PhotoListActivity.EXTRA_FROM_WHERE, fromWhere), REQUEST_POST);
        } else {
            // The video screen gets only the type 0 posts, in grid order, and the tapped one's
            // index among them: for [photo, video A, photo, video B], tapping B passes index 1.
            List<MediaItem> videos = new ArrayList<>();
            for (MediaItem m : adapter.items) {
                if (m.getType() == 0) {
                    videos.add(m);
                }
            }
            PlayVideoListActivity.startWithHomepage(getActivity(), type, videos, videos.indexOf(item), userId, roleType, fromWhere);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POST && resultCode == Activity.RESULT_OK) {
            load(1);
        }
    }

    /** The number of posts the list holds on the server. */
    public void onTotal(int total) {
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        MediaItemResponse response = (MediaItemResponse) event.getData();
        MediaItemResponse.Record data = response.getData();
        if (event.getRequestCode() == 1103) {
            // A refresh resets page even after several load mores.
            page = 1;
            refreshLayout.finishRefresh();
            adapter.setData(data == null ? null : data.getRecords());
        } else if (event.getRequestCode() == 1104) {
            page++;
            refreshLayout.finishLoadMore();
            adapter.appendData(data == null ? null : data.getRecords());
        }
        int total = data == null ? 0 : data.getTotal();
        // Load more stays on while the total exceeds the posts loaded: a total of 45 allows a
        // third page after page 2 (45 > 40), but not after page 3 (45 > 60 is false).
        refreshLayout.setEnableLoadMore(total > page * PAGE_SIZE);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Subclasses get the server total after each successful page, for example to show it on a
        // tab.
        onTotal(total);
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // The request code is not checked, so both the refresh and the load-more indicators stop
        // in a failed state.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        super.onFailure(event);
    }

    @Override
    public void onError(ResponseEvent event) {
        // As in onFailure, both indicators stop before the base class handles the error.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        super.onError(event);
    }
}
