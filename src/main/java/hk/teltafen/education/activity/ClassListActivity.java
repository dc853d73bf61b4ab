/*
 * Shows a paged list of classes for one ID passed in the launching intent, or an empty layout when
 * that ID is absent or nothing comes back. onCreate reads the ID and wires the RecyclerView,
 * adapter and pull-to-refresh. onResume asks for the first page until a response is stored. The
 * network callbacks then fill or append the list, switch load-more on or off, and update a vote
 * count. Requests go out with this screen's request tag, and each callback ignores events whose
 * tag fails isOwnRequest; pages hold 20 records, and pageNum together with the reported total
 * decides whether more pages remain.
 */
package hk.teltafen.education.activity;

import listeners.ClassItemClickListener;
import listeners.ClassListRefreshListener;

import adapter.ClassAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.ApiPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ClassData;
import hk.teltafen.education.http.bean.ClassResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;

import java.util.List;

import util.Logger;
import util.ToastUtils;

public class ClassListActivity extends BaseTitleActivity
{
    public static final String TAG = ClassListActivity.class.getSimpleName();
    public ClassAdapter adapter;
    public List<ClassData> classList;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Latest first-page reply. It stays null until a first-page reply arrives, so onResume keeps
     * asking for page one until then. A reply that is itself null leaves it null again.
     */
    public ClassResponse response;
    public TextView voteCountView;
    public ApiPresenter presenter;
    /**
     * Taken from the STB_ID intent extra; -1 means the extra was missing, and then no request is
     * ever sent.
     */
    public int stbId;
    /**
     * One-based page counter. The load-more check compares the total against pageNum * 20, and a
     * failed next-page load steps it back by one.
     */
    public int pageNum = 1;
    public RelativeLayout listLayout;
    public LinearLayout emptyLayout;

    /**
     * Switches between the list and the empty layout, so exactly one of the two is visible after
     * each call.
     */
    private void showContentOrEmpty(boolean isContent) {
        if (isContent) {
            this.listLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        } else {
            this.listLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        setTitleText("班课");
        this.presenter = new ApiPresenter();
        this.listLayout = findViewById(R.id.list_layout);
        this.emptyLayout = findViewById(R.id.empty_layout);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.stbId = getIntent().getIntExtra("STB_ID", -1);
        // With no ID the method returns before the layout manager, adapter and refresh listener
        // are set, so only the empty layout can show and onResume sends nothing.
        if (this.stbId == -1) {
            showContentOrEmpty(false);
            return;
        }
        showContentOrEmpty(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ClassAdapter(this);
        this.adapter.setOnItemClickListener(new ClassItemClickListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshLoadMoreListener(new ClassListRefreshListener(this));
        // Load-more starts off and is turned on only after a reply reports more records than
        // pageNum * 20.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but requests page one only while response is still null, so coming
        // back after a successful load keeps the current list instead of refetching it.
        if (this.response == null) {
            if (this.stbId != -1) requestPage(this.pageNum, 924);
            else showContentOrEmpty(false);
        }
    }

    // 924: first page, 929: next page, 915: vote
    @Override
    public void onSuccess(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            if (event.getRequestCode() == 924) {
                // hideLoading pairs with the showLoading call in requestPage.
                hideLoading();
                this.response = (ClassResponse) event.getData();
                this.refreshLayout.finishRefresh();
                // A null reply or one without data shows the empty layout. Because response was
                // already assigned, a null reply makes the next onResume ask again, while a reply
                // with null data does not.
                if (this.response == null || this.response.getData() == null) {
                    Logger.log(TAG, "ClassResponse is null");
                    showContentOrEmpty(false);
                    return;
                }
                setTitleText("班课(" + this.response.getData().getTotal() + ")");
                // Worked numbers: on page 1, a total of 45 compares 45 > 20 and passes, while a
                // total of 12 fails.
                if (this.response.getData().getTotal() > this.pageNum * 20) this.refreshLayout.setEnableLoadMore(true);
                else this.refreshLayout.setEnableLoadMore(false);
                if (this.classList != null) this.classList.clear();
                this.classList = this.response.getData().getRecords();
                // An empty or missing record list counts as no content, even though the total has
                // already gone into the title.
                if (this.classList != null && this.classList.size() > 0) {
                    showContentOrEmpty(true);
                    this.adapter.setData(this.classList);
                    this.recyclerView.setAdapter(this.adapter);
                    this.adapter.notifyDataSetChanged();
                } else {
                    showContentOrEmpty(false);
                }
            } else if (event.getRequestCode() == 929) {
                hideLoading();
                // The footer animation is stopped before the data check, so it stops even when the
                // reply has no data; that case also turns load-more off until a later reply turns
                // it back on.
                this.refreshLayout.finishLoadMore();
                ClassResponse mResponse = (ClassResponse) event.getData();
                if (mResponse == null || mResponse.getData() == null) {
                    this.refreshLayout.setEnableLoadMore(false);
                    return;
                }
                if (mResponse.getData().getTotal() > this.pageNum * 20) this.refreshLayout.setEnableLoadMore(true);
                else this.refreshLayout.setEnableLoadMore(false);
                List<ClassData> list = mResponse.getData().getRecords();
                // New records go after the rows already shown rather than replacing them.
                this.adapter.appendData(list);
            } else if (event.getRequestCode() == 915) {
                // voteCountView must already refer to the tapped count view, because this branch
                // writes the new icon and the returned count into it.
                VoteNumResponse voteNumResponse = (VoteNumResponse) event.getData();
                // A zero count and a failed flag are handled the same way, and both show a failure
                // toast.
                if (voteNumResponse.getData() == 0 || !voteNumResponse.isSuccess()) {
                    Logger.log(TAG, "VoteNumResponse is null");
                    ToastUtils.show("点赞失败");
                    return;
                }
                ToastUtils.show("点赞成功");
                Drawable nav_up = getResources().getDrawable(R.mipmap.good_on);
                this.voteCountView.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                this.voteCountView.setText(String.valueOf(voteNumResponse.getData()));
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            // A failed first page ends the refresh as unsuccessful and falls back to the empty
            // layout, hiding any list that was already shown.
            if (event.getRequestCode() == 924) {
                hideLoading();
                this.refreshLayout.finishRefresh(false);
                super.onFailure(event);
                showContentOrEmpty(false);
            } else if (event.getRequestCode() == 929) {
                // The page counter steps back by one, undoing one page of progress, while the rows
                // already shown stay visible.
                this.pageNum--;
                hideLoading();
                this.refreshLayout.finishLoadMore(false);
                super.onFailure(event);
            } else if (event.getRequestCode() == 915) {
                super.onFailure(event);
            }
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (isOwnRequest(event.getTag())) {
            // Handles each request code the same way as onFailure, for requests that ended in an
            // error rather than a failed reply.
            if (event.getRequestCode() == 924) {
                hideLoading();
                this.refreshLayout.finishRefresh(false);
                super.onError(event);
                showContentOrEmpty(false);
            } else if (event.getRequestCode() == 929) {
                this.pageNum--;
                hideLoading();
                this.refreshLayout.finishLoadMore(false);
                super.onError(event);
            } else if (event.getRequestCode() == 915) {
                super.onError(event);
            }
        }
    }

    /**
     * Shows the loading indicator and asks for one page of 20 class records for stbId, tagged so
     * that only this screen's callbacks act on the reply; reqCode picks the onSuccess branch that
     * handles it.
     */
    private void requestPage(int page, int reqCode) {
        showLoading();
        this.presenter.getClassList(this.stbId, page, 20, reqCode, getRequestTag());
    }
}
