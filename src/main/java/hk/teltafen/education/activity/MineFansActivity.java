/*
 * Lists the user's followers in a pull-to-refresh list, with paging and follow or unfollow
 * buttons. onResume loads the current page with code 957 while no reply is stored, and load more
 * uses 958. Replies to 953 (follow) and 954 (unfollow) restyle whichever button views were last
 * stored through setFollowLayout and setFollowText, and update the Fans object carried in the
 * reply. Every handler first drops events whose tag is not this screen's, then branches on the
 * request code. The page number changes only through setPage. It decides both which page onResume
 * requests and the load-more threshold, which is page times 20.
 */
package hk.teltafen.education.activity;

import listener.FansItemListener;
import listener.FansRefreshListener;

import adapter.FansAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import api.ApiCallbackList;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.Fans;
import hk.teltafen.education.http.bean.FansResponse;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

/**
 * 我的粉丝
 */
public class MineFansActivity extends BaseTitleActivity {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    public ApiCallbackList presenter;

    public FansAdapter adapter;
    /**
     * Assigned from every 957 reply before the null checks. A reply without data leaves this null,
     * so the next onResume asks again.
     */
    public FansResponse response;
    public List<Fans> fans = new ArrayList<>();
    /**
     * Starts at 1 and is changed only through setPage.
     */
    public int page = 1;

    /**
     * Null until setFollowLayout and setFollowText are called. The 953 and 954 success branches
     * restyle these views, so they must be stored before those replies arrive.
     */
    public RelativeLayout followLayout;
    public TextView followText;

    /**
     * Returns the value passed in, so callers can store and use it in one expression.
     */
    public static RelativeLayout setFollowLayout(MineFansActivity activity, RelativeLayout followLayout) {
        activity.followLayout = followLayout;
        return followLayout;
    }

    public static TextView setFollowText(MineFansActivity activity, TextView followText) {
        activity.followText = followText;
        return followText;
    }

    public static int getPage(MineFansActivity activity) {
        return activity.page;
    }

    public static int setPage(MineFansActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static FansAdapter getAdapter(MineFansActivity activity) {
        return activity.adapter;
    }

    public static List getFans(MineFansActivity activity) {
        return activity.fans;
    }

    public static ApiCallbackList getPresenter(MineFansActivity activity) {
        return activity.presenter;
    }

    public static void loadPage(MineFansActivity activity, int pageIndex, int requestCode) {
        activity.loadPage(pageIndex, requestCode);
    }

    /**
     * Here true means "no rows" and shows the empty view. This is the reverse of the flag in
     * MineAttentionActivity.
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
        setContentView(R.layout.activity_mine_fans);
        setTitleText("我的粉丝");
        ButterKnife.bind(this);
        presenter = new ApiCallbackList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FansAdapter(this);
        adapter.setItemListener(new FansItemListener(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new FansRefreshListener(this));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the page held in page, which is 1 unless setPage has changed it. The reply
        // replaces the rows rather than appending to them.
        if (response == null) {
            loadPage(page, 957);
        }
    }

    /**
     * Shows the loading indicator. Every 957 and 958 reply branch hides it again, but the follow
     * and unfollow branches never hide it.
     */
    private void loadPage(int pageIndex, int pageFans) {
        showLoading();
        presenter.requestMyFans(pageIndex, 20, pageFans, getRequestTag());
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 957) {
            //我的粉丝请求失败
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            // A failed first page always shows the empty view.
            showEmptyState(true);
        } else if (event.getRequestCode() == 958) {
            //我的粉丝加载更多失败
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onFailure(event);
            // A failed load more shows the empty view only when the adapter holds no rows, so rows
            // already listed stay visible.
            showEmptyState(adapter.getItemCount() == 0);
        } else if (event.getRequestCode() == 953) {
            //关注
            super.onFailure(event);
        } else if (event.getRequestCode() == 954) {
            //取消关注
            super.onFailure(event);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 957) {
            //请求成功
            hideLoading();
            FansResponse response = (FansResponse) event.getData();
            this.response = response;
            smartRefreshLayout.finishRefresh();
            if (response != null && response.getData() != null) {
                showEmptyState(false);
                // page * 20 is the row count if every page so far was full. With page 1 the limit
                // is 20: a total of 35 passes and a total of 20 does not.
                if (response.getData().getTotal() > page * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // The first page's records replace the adapter's rows. Null or empty records show
                // the empty view.
                fans = response.getData().getRecords();
                if (fans != null && fans.size() > 0) {
                    showEmptyState(false);
                    adapter.setData(fans);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmptyState(true);
                }
            } else {
                showEmptyState(true);
            }
        } else if (event.getRequestCode() == 958) {
            //加载更多成功
            hideLoading();
            FansResponse response = (FansResponse) event.getData();

            smartRefreshLayout.finishLoadMore();
            if (response != null && response.getData() != null) {
                // Uses the current page value, so the check reflects whatever setPage last stored.
                // With page 2, a total of 45 keeps load more on and a total of 40 turns it off.
                if (response.getData().getTotal() > page * 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<Fans> list = response.getData().getRecords();
                // Load-more rows are appended to the adapter, and the fans field keeps only the
                // first page's list.
                adapter.appendData(list);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode() == 953) {
            //关注
            CommonBean model = (CommonBean) event.getData();
            ToastUtils.show("关注成功");

            // The stored button switches to the followed look. The Fans object in the reply's UI
            // data is marked followed, so the model matches the button.
            followLayout.setBackgroundResource(R.mipmap.button_pink_white);
            followText.setText("取消关注");
            followText.setTextColor(getResources().getColor(R.color.colorPrimary));
            Fans fans = (Fans) model.getUiData();
            fans.setFollowed(true);
        } else if (event.getRequestCode() == 954) {
            //取消关注
            CommonBean model = (CommonBean) event.getData();
            ToastUtils.show("取消关注成功");

            // Reverses the follow branch: the stored button is restyled for following back, and
            // the Fans object is marked not followed.
            followLayout.setBackgroundResource(R.mipmap.button_pink_bg);
            followText.setText("回关");
            followText.setTextColor(getResources().getColor(R.color.white));

            Fans fans = (Fans) model.getUiData();
            fans.setFollowed(false);
        }
    }

    /**
     * Mirrors onFailure: first-page errors show the empty view, load-more errors show it only with
     * no rows, and follow errors only go to the base handler.
     */
    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 957) {
            hideLoading();
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            showEmptyState(true);
        } else if (event.getRequestCode() == 958) {
            hideLoading();
            smartRefreshLayout.finishLoadMore();
            super.onError(event);
            showEmptyState(adapter.getItemCount() == 0);
        } else if (event.getRequestCode() == 953) {
            super.onError(event);
        } else if (event.getRequestCode() == 954) {
            super.onError(event);
        }
    }
}
