/*
 * Shows a paged list of information records with pull-to-refresh and load-more. requestPage asks
 * the presenter for pages of 20 records. Code 919 marks a first-page request, such as the one
 * onResume makes, and code 920 marks a next-page request. Each callback finishes the matching
 * refresh or load-more animation. A full first page turns load-more on, a short page turns it off,
 * and a first page that fails or comes back empty replaces the content layout with emptyView.
 */
package hk.teltafen.education.activity;

import ui.InformationClickListener;
import ui.InformationRefreshListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import presenter.WhiteAndBlackListPresenter;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.InformationAdapter;
import hk.teltafen.education.http.bean.Info;
import hk.teltafen.education.http.bean.InfoResponse;
import hk.teltafen.education.widget.DividerLine;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public class InformationActivity extends BaseTitleActivity {

    public static final String TAG = "InformationActivity";

    public LinearLayout contentLayout;
    public LinearLayout emptyView;
    public LinearLayout placeholderLayout;
    public SmartRefreshLayout refreshLayout;
    public TextView messageView;
    public RecyclerView recyclerView;
    public InfoResponse response;
    public InformationAdapter adapter;
    public WhiteAndBlackListPresenter infoRequester;
    /**
     * Replaced by each first-page result; later pages go to adapter.appendData rather than into
     * this field.
     */
    public List<Info> infos = new ArrayList<>();

    /**
     * The content layout and the empty view are always set to opposite states.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page size is fixed at 20, and onSuccess uses the same number as the threshold for
     * load-more.
     */
    public void requestPage(int pageIndex, int requestId) {
        infoRequester.queryInformation(
            pageIndex, 20,
            requestId, getRequestTag());
    }

    @Override
    public void onFailure(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag())) return;
        int id = resEv.getRequestCode();
        // A failed first page stops the refresh animation and shows the empty view. A failed next
        // page only stops the load-more animation and keeps the rows already shown.
        if (id == 919) {
            refreshLayout.finishRefresh(false);
            super.onFailure(resEv);
            setContentVisible(false);
        } else if (id == 920) {
            refreshLayout.finishLoadMore(false);
            super.onFailure(resEv);
        }
    }

    @Override
    public void onError(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag())) return;
        int id = resEv.getRequestCode();
        if (id == 919) {
            refreshLayout.finishRefresh(false);
            super.onError(resEv);
            setContentVisible(false);
        } else if (id == 920) {
            refreshLayout.finishLoadMore(false);
            super.onError(resEv);
        }
    }

    @Override
    public void onSuccess(ResponseEvent resEv) {
        if (!isOwnRequest(resEv.getTag())) return;
        int id = resEv.getRequestCode();
        if (id == 919) {
            response = (InfoResponse) resEv.getData();
            refreshLayout.finishRefresh();
            // A missing body still leaves response non-null, so onResume will not request again.
            if (response == null || response.getData() == null) {
                Logger.log(TAG, "InfoResponse is null");
                setContentVisible(false);
                return;
            }
            infos = response.getData().getRecords();
            if (infos != null && infos.size() > 0) {
                // Example: a first page of 20 records enables load-more, while 7 records disable
                // it.
                refreshLayout.setEnableLoadMore(infos.size() >= 20);
                setContentVisible(true);
                adapter.setData(infos);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                setContentVisible(false);
            }
        } else if (id == 920) {
            // Each next page also overwrites response, so after loading more it no longer holds
            // the first page; onResume only checks it for null.
            response = (InfoResponse) resEv.getData();
            refreshLayout.finishLoadMore();
            if (response == null || response.getData() == null) {
                Logger.log(TAG, "InfoResponse load more is null");
                return;
            }
            List<Info> moreInfos = response.getData().getRecords();
            // An empty next page changes nothing, so load-more stays enabled.
            if (moreInfos != null && moreInfos.size() > 0) {
                if (moreInfos.size() < 20) {
                    refreshLayout.setEnableLoadMore(false);
                }
                setContentVisible(true);
                adapter.appendData(moreInfos);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        setTitleText(getString(R.string.information_title));
        infoRequester = new WhiteAndBlackListPresenter();
        messageView = findViewById(R.id.message);
        refreshLayout = findViewById(R.id.information_refresh);
        recyclerView = findViewById(R.id.information_recycler);
        emptyView = findViewById(R.id.emptyView);
        contentLayout = findViewById(R.id
            .contentLayout);
        placeholderLayout = findViewById(R.id
            .placeholderLayout);
        placeholderLayout.setVisibility(View.GONE);

        DividerLine mDividerLine = new DividerLine(1);
        mDividerLine.setSize(2);
        mDividerLine.setColor(getResources().getColor(R.color.bg_line));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(mDividerLine);
        adapter = new InformationAdapter(this);
        adapter.setListener(new InformationClickListener(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new InformationRefreshListener(this));
        // Load-more starts off and is enabled only once a first page fills all 20 slots.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested only while no response is stored. If every request so far has
        // failed, response is still null and the next resume tries again.
        if (response == null) {
            requestPage(1,
                919);
        }
    }

}
