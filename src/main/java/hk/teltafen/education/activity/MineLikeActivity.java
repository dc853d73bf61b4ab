/*
 * Lists the likes the user has received, with pull-to-refresh and paging, and opens the liked
 * media item on request. onResume loads the current page with code 955 while no reply is stored,
 * and load more uses 956. Code 1115 carries a single media item fetched elsewhere. On success that
 * item is opened in the video list when its type is 0, or in the photo list for any other type.
 * Every handler filters events by request tag first. The page number changes only through setPage
 * and sets the load-more threshold of page times 20.
 */
package hk.teltafen.education.activity;

import listener.LikeItemListener;
import listener.LikeRefreshListener;

import adapter.LikeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ListPager;
import api.ApiCallbackList;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemOneResponse;
import hk.teltafen.education.http.bean.MyLike;
import hk.teltafen.education.http.bean.MyLikeResponse;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

/**
 * 点赞页面，进去以后显示动态
 */
public class MineLikeActivity extends BaseTitleActivity {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    public ApiCallbackList presenter;
    /**
     * Created in onCreate and exposed through getListPager. The class itself does not use it
     * otherwise.
     */
    public ListPager likeManager;

    public LikeAdapter adapter;
    public MyLikeResponse response;
    /**
     * Replaced by each first-page reply. Load-more rows go only to the adapter.
     */
    public List<MyLike> likes = new ArrayList<>();
    /**
     * Starts at 1 and is changed only through setPage.
     */
    public int page = 1;

    /**
     * Lets outside callers open a media item with the same video-or-photo choice as a 1115 reply.
     */
    public static void openItem(MineLikeActivity activity, MediaItem item) {
        activity.openItem(item);
    }

    public static LikeAdapter getAdapter(MineLikeActivity activity) {
        return activity.adapter;
    }

    public static List getLikes(MineLikeActivity activity) {
        return activity.likes;
    }

    public static int getPage(MineLikeActivity activity) {
        return activity.page;
    }

    public static int setPage(MineLikeActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static ListPager getListPager(MineLikeActivity activity) {
        return activity.likeManager;
    }

    public static void loadPage(MineLikeActivity activity, int pageIndex, int requestCode) {
        activity.loadPage(pageIndex, requestCode);
    }

    /**
     * Here true means "no rows" and shows the empty view.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_like);
        setTitleText("获赞");
        ButterKnife.bind(this);
        presenter = new ApiCallbackList<>();
        likeManager = new ListPager();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikeAdapter(this);
        adapter.setItemListener(new LikeItemListener(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new LikeRefreshListener(this));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (response == null) {
            // Requests the page held in page. Once a reply has been stored, returning to the
            // screen does not reload.
            loadPage(page, 955);
        }
    }

    /**
     * Asks for 20 rows, passing -1 as the third argument. The request code comes back in the reply
     * and chooses the handler branch.
     */
    private void loadPage(int pageIndex, int tokenMineLike) {
        showLoading();
        presenter.requestMyLikes(pageIndex, 20, -1, tokenMineLike, getRequestTag());
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 955) {
            //我的请求失败
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            // A failed first page always shows the empty view.
            showEmptyState(true);
        } else if (event.getRequestCode() == 956) {
            //加载更多失败
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            // A failed load more leaves the listed rows and the empty view as they were.
            super.onFailure(event);
        } else if (event.getRequestCode() == 1115) {
            //请求某一个 item
            hideLoading();
            // A failed single-item fetch only hides the loader and reports the error, so nothing
            // is opened.
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }

        if (event.getRequestCode() == 955) {
            //请求成功
            hideLoading();
            MyLikeResponse response = (MyLikeResponse) event.getData();
            // Stored before the null checks, so a reply without data leaves this null and the next
            // onResume retries.
            this.response = response;
            smartRefreshLayout.finishRefresh();
            if (response != null && response.getData() != null) {
                showEmptyState(false);
                // With page 2 the limit is 40: a total of 41 passes and 40 does not.
                if (response.getData().getTotal() > page * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                // Null or empty records show the empty view. Otherwise the adapter's rows are
                // replaced with these records.
                likes = response.getData().getRecords();

                if (likes != null && likes.size() > 0) {
                    showEmptyState(false);
                    adapter.setData(likes);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmptyState(true);
                }
            } else {
                showEmptyState(true);
            }
        } else if (event.getRequestCode() == 956) {
            //加载更多成功
            hideLoading();
            MyLikeResponse response = (MyLikeResponse) event.getData();
            smartRefreshLayout.finishLoadMore();
            if (response != null && response.getData() != null) {
                // Uses the current page value. With page 3 the limit is 60, so a total of 61 keeps
                // load more on and a total of 60 turns it off.
                if (response.getData().getTotal() > page * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                List<MyLike> list = response.getData().getRecords();
                // New rows are added after the existing ones rather than replacing them.
                adapter.appendData(list);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode() == 1115) {
            //单个 item 请求成功
            hideLoading();
            MediaItemOneResponse response = (MediaItemOneResponse) event.getData();
            // A reply with no item shows a toast instead of opening anything.
            if (response != null && response.getData() != null) {
                openItem(response.getData());
            } else {
                ToastUtils.show("数据已经删除");
            }
        }
    }

    /**
     * The item must not be null. Type 0 is wrapped in a one-element list and played from index 0.
     * Any other type opens the photo list with the item's own user id.
     */
    private void openItem(MediaItem item) {
        if (item.getType() == 0) {
            //视频
            List<MediaItem> mediaItem = new ArrayList<>();
            mediaItem.add(item);
            PlayVideoListActivity.startWithTopic(this, 5, mediaItem, 0, 0, 0);
        } else {
            //图片
            PhotoListActivity.start(this, item, item.getUserId(), false, 0);
        }
    }

    /**
     * Mirrors onFailure: a first-page error shows the empty view, a load-more error keeps the
     * rows, and a single-item error only hides the loader.
     */
    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 955) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            showEmptyState(true);
        } else if (event.getRequestCode() == 956) {
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onError(event);
        } else if (event.getRequestCode() == 1115) {
            //请求某一个 item
            hideLoading();
            super.onError(event);
        }
    }
}
