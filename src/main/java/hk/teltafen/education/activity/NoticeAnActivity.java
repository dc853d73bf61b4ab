/*
 * Shows one type of message in a list that loads 20 at a time. The type comes from the KEY_TYPE
 * intent extra and the title from EXTRA_NAME, with a fixed default when that extra is empty.
 * loadPage sends the list request for a page and a request code: code 526 handles a first page,
 * which replaces messages, and 527 a further page, which is appended to it. After each non-empty
 * success the screen also asks for the unread count with code 962. The static methods let outside
 * code reach the adapter, the list and the page counter, and call the private loadPage.
 */
package hk.teltafen.education.activity;

import listener.NoticeItemClickListener;
import listener.NoticeLoadMoreListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.ResponseEvent;

import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.activity.adapter.NoticeAnAdapter;
import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.MessageListResponse;

import java.util.ArrayList;
import java.util.List;

public class NoticeAnActivity extends BaseTitleActivity {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    /**
     * Starts empty and is passed to the adapter in onCreate; a successful first page replaces it
     * with the response's records, and later pages are appended to that list.
     */
    public List<Message> messages=new ArrayList<>();
    public MessageListResponse response;
    public MessageRequest presenter;
    public NoticeAnAdapter adapter;
    public String type;
    /**
     * Page counter starting at 1; here only the static setter changes it.
     */
    public int page =1;

    public static final String EXTRA_NAME = "KEY_NAME";;

    public static NoticeAnAdapter getAdapter(NoticeAnActivity activity) {
        return activity.adapter;
    }

    public static List getMessages(NoticeAnActivity activity) {
        return activity.messages;
    }

    public static int getPage(NoticeAnActivity activity) {
        return activity.page;
    }

    /**
     * Returns the page it stores, so a caller can set and use the value in one expression.
     */
    public static int setPage(NoticeAnActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static void loadPage(NoticeAnActivity activity, int requestPage, int eventId) {
        activity.loadPage(requestPage, eventId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Going back always returns RESULT_OK to the screen that started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_an);
        setTitleText("彩虹");
        ButterKnife.bind(this);

        String name = getIntent().getStringExtra(EXTRA_NAME);
        if (TextUtils.isEmpty(name)) {
            name = "彩虹";
        }
        setTitleText(name);

        presenter = new MessageRequest();
        type = getIntent().getStringExtra("KEY_TYPE");
        LinearLayoutManager layoutManager = new LinearLayoutManager(NoticeAnActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoticeAnAdapter(NoticeAnActivity.this, messages);
        adapter.setListener(new NoticeItemClickListener(this));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new NoticeLoadMoreListener(this));
        // Load-more stays off until a page comes back full.
        smartRefreshLayout.setEnableLoadMore(false);//是否上拉加载
        smartRefreshLayout.setEnableRefresh(true);//是否下拉刷新

        // Requests the first page with code 526 once the views and the adapter are ready.
        loadPage(page, 526);
    }

    private void loadPage(int requestPage, int eventId) {
        // Without a type nothing is requested and the empty view is shown.
        if (!TextUtils.isEmpty(type)) {
            presenter.requestMessageList(type, requestPage, 20, eventId, getRequestTag());
        } else {
            showEmpty(true);
        }
    }


    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 526) {
            response = (MessageListResponse) event.getData();
            smartRefreshLayout.finishRefresh();
            if (response == null || response.getData() == null) {
                showEmpty(true);
                return;
            }
            showEmpty(false);
            // A page of 20 or more records may have more after it, so load-more is turned on,
            // while fewer means the last page arrived: 20 records enable it, 13 disable it.
            if (response.getData().getRecords() != null && response.getData().getRecords().size() >= 20) {
                smartRefreshLayout.setEnableLoadMore(true);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            // The records may be null here; in that case the else branch below shows the empty
            // view.
            messages = response.getData().getRecords();
            if (messages != null && messages.size() > 0) {
                showEmpty(false);
                adapter.setMessages(messages);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The unread count is only requested when the page had messages.
                presenter.requestUnreadCount(type, 962, getRequestTag());
            } else {
                showEmpty(true);
            }
        } else if (event.getRequestCode() == 527) {
            MessageListResponse response = (MessageListResponse) event.getData();
            smartRefreshLayout.finishLoadMore();
            // A missing record list turns load-more off and leaves the shown messages unchanged.
            if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                if (response.getData().getRecords().size() >= 20) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<Message> appendData = response.getData().getRecords();
                // Appends to the list last set by a first page, and the whole list is then passed
                // to the adapter again.
                this.messages.addAll(appendData);
                adapter.setMessages(this.messages);
                adapter.notifyDataSetChanged();
                presenter.requestUnreadCount(type, 962, getRequestTag());
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    private void showEmpty(boolean isShow) {
        if (isShow) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed first page shows the empty view; a failed further page only ends the load-more
        // and keeps the list.
        if (event.getRequestCode() == 526) {
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            showEmpty(true);
        }  else if (event.getRequestCode() == 527) {
            smartRefreshLayout.finishLoadMore();
            super.onError(event);
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 526) {
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            showEmpty(true);
        }  else if (event.getRequestCode() == 527) {
            smartRefreshLayout.finishLoadMore();
            super.onFailure(event);
        }
    }
}
