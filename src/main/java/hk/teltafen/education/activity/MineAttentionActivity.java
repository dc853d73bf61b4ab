/*
 * Shows the accounts the user follows in a pull-to-refresh list, with paging and unfollow.
 * onResume requests the first page with request code 950 only while no first-page data is held.
 * onSuccess, onFailure and onError drop events whose tag is not this screen's, then branch on the
 * request code: 950 is the first page or refresh, 951 is load more, and 954 is unfollow. A
 * first-page reply replaces the adapter's rows and decides whether load more is offered. Load-more
 * replies are appended. An unfollow reply removes the row whose position it carries. Static
 * accessors expose the presenter, adapter, list and loadPage to callers outside the class.
 */
package hk.teltafen.education.activity;

import listener.AttentionItemListener;
import listener.AttentionRefreshListener;

import adapter.AttentionAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiCallbackList;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.MyAttention;
import hk.teltafen.education.http.bean.MyAttentionResponse;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.Logger;
import util.DistanceUtils;

/**
 * 我的关注
 */
public class MineAttentionActivity extends BaseTitleActivity {

    /**
     * Filled by MineAttentionActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these
     * are null before that call.
     */
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;

    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    /**
     * Created in onCreate, so loadPage cannot run before onCreate.
     */
    public ApiCallbackList presenter;

    public AttentionAdapter adapter;
    /**
     * Set only by a successful 950 reply with a non-null payload. While it is non-null, onResume
     * skips the reload, so returning to the screen keeps the rows already shown.
     */
    public MyAttentionResponse.Data data;

    /**
     * Reassigned only on a first-page success. Load-more rows go to the adapter through
     * appendData, and this field is not reassigned then.
     */
    public List<MyAttention> attentions = new ArrayList<>();

    public static ApiCallbackList getPresenter(MineAttentionActivity activity) {
        return activity.presenter;
    }

    public static AttentionAdapter getAdapter(MineAttentionActivity activity) {
        return activity.adapter;
    }

    public static List getAttentions(MineAttentionActivity activity) {
        return activity.attentions;
    }

    /**
     * The request code chosen here decides which branch of the reply handlers processes the
     * answer: 950 replaces the rows and 951 appends them.
     */
    public static void loadPage(MineAttentionActivity activity, int pageIndex, int requestCode) {
        activity.loadPage(pageIndex, requestCode);
    }

    /**
     * Here true means "has rows" and shows the list. MineFansActivity and MineLikeActivity use the
     * opposite meaning for their flag.
     */
    private void showEmptyState(boolean isNotEmpty) {
        if (isNotEmpty) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * window's decor view. The recycler view and refresh layout are used only after that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_attention);
        setTitleText("我的关注");
        ButterKnife.bind(this);
        presenter = new ApiCallbackList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttentionAdapter(this);
        adapter.setItemListener(new AttentionItemListener(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new AttentionRefreshListener(this));
        // Load more stays off until a first-page reply reports more rows than it returned.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (data == null) {
            loadPage(1, 950);
        }
    }

    /**
     * Asks for pages of 20 rows. The request code comes back in the reply event, and the request
     * tag lets isOwnRequest reject replies meant for other screens.
     */
    private void loadPage(int pageIndex, int tokenMineAttention) {
        presenter.requestMyAttention(pageIndex, 20, tokenMineAttention, getRequestTag());
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 950) {
            //刷新失败
            hideLoading();
            // Stops the refresh indicator so the user can pull again.
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            // A failed refresh shows the empty view even if rows were shown before.
            showEmptyState(false);
        } else if (event.getRequestCode() == 951) {
            //加载更多失败
            hideLoading();
            // A failed load more keeps the rows already listed and only stops the footer
            // indicator.
            smartRefreshLayout.finishLoadMore();
            super.onFailure(event);
        } else if (event.getRequestCode() == 954) {
            //取消关注失败
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 950) {
            //刷新OK
            hideLoading();
            MyAttentionResponse response = (MyAttentionResponse) event.getData();
            smartRefreshLayout.finishRefresh();
            // A missing reply or payload falls through to the empty view.
            if (response != null && response.getData() != null) {
                showEmptyState(true);
                data = response.getData();

                // Null records count as 0 rows, so the comparison below still works.
                int rowCount = data.getRecords() == null ? 0 : data.getRecords().size();
                Logger.log("====MineAttention", "total=" + data.getTotal() + "getPageNo=" + DistanceUtils.getPageNo(rowCount, 20));
                // This compares the total with the rows in this page alone. For example, a total
                // of 35 with 20 rows returned enables load more, and a total of 20 with 20 rows
                // disables it.
                if (data.getTotal() > rowCount) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                attentions = data.getRecords();
                // Null or empty records show the empty view, even though the payload itself was
                // stored in data.
                if (attentions != null && attentions.size() > 0) {
                    showEmptyState(true);
                    adapter.setData(attentions);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmptyState(false);
                }
            } else {
                showEmptyState(false);
            }

        } else if (event.getRequestCode() == 951) {
            //加载更多OK
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            MyAttentionResponse response = (MyAttentionResponse) event.getData();
            if (response != null && response.getData() != null) {
                List<MyAttention> list = response.getData().getRecords();
                adapter.appendData(list);
                // This compares with the adapter's full count after appending. For example, 20
                // first-page rows plus 15 appended makes 35, so a total of 35 turns load more off.
                if (response.getData().getTotal() > adapter.getItemCount()) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // A reply with no payload ends paging.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode() == 954) {
            //取消关注OK
            CommonBean model = (CommonBean) event.getData();
            ToastUtils.show("成功取消关注");

            // The reply's UI data carries the row position, and the cast expects it to be an
            // Integer. With no UI data, nothing is removed, but the toast has already been shown.
            if (adapter != null && model.getUiData() != null) {
                int position = (int) model.getUiData();
                adapter.removeItem(position);
                // Rows after the removed one have moved up one place, so they are rebound from
                // that position onward.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                // Removing the last row switches to the empty view.
                if (adapter.getItemCount() <= 0) {
                    showEmptyState(false);
                }
            }
        }
    }

    /**
     * Mirrors onFailure branch for branch: refresh errors show the empty view, load-more errors
     * keep the rows, and unfollow errors only go to the base handler.
     */
    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 950) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            showEmptyState(false);
        } else if (event.getRequestCode() == 951) {
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onError(event);
        } else if (event.getRequestCode() == 954) {
            super.onError(event);
        }
    }
}
