/*
 * Lists messages of one type in a paged RecyclerView with pull-to-refresh and load-more. The type
 * comes from the intent extra "KEY_TYPE"; without it no request is sent. Pages hold 20 items:
 * request code 513 is a first load or refresh whose result replaces the list, and 514 a load-more
 * whose records are appended through the adapter. page, adapter and messages are reachable from
 * outside through static accessors. Tapping an unread item marks it read on screen and by request,
 * then opens MessageDetailActivity with it.
 */
package hk.teltafen.education.activity;

import manager.ActivityManager;

import listener.RefreshListener;

import adapter.MessageAdapter;

import android.content.Intent;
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
import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.MessageListResponse;
import hk.teltafen.education.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseTitleActivity {

    public static final String TAG = MessageDetailActivity.class.getSimpleName();
    @BindView(R.id.message_list_recyclerView)
    public RecyclerView messageListRecyclerView;
    @BindView(R.id.message_list_refresh)
    public SmartRefreshLayout messageListRefresh;
    /**
     * Looked up by id in onCreate rather than bound; the result handlers switch it against the
     * RecyclerView.
     */
    public LinearLayout emptyView;

    public MessageAdapter adapter;
    public MessageRequest request;
    /**
     * Replaced, not appended to, by each 513 response; item clicks index into it by adapter
     * position.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * Starts at 1; the load-more checks compare the total against 20 times this value.
     */
    public int page = 1;
    /**
     * Null or empty means requestMessages sends nothing and the list stays empty.
     */
    public String type;

    // Static accessors for the paging state and the request helper.
    public static int getPage(MessageListActivity activity) {
        return activity.page;
    }

    public static MessageAdapter getAdapter(MessageListActivity activity) {
        return activity.adapter;
    }

    public static List<Message> getMessages(MessageListActivity activity) {
        return activity.messages;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setPage(MessageListActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Gives outside callers the private requestMessages; cmd selects the 513 or 514 branch in
     * onSuccess.
     */
    public static void loadPage(MessageListActivity activity, int page, int cmd) {
        activity.requestMessages(page, cmd);
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is on the activity stack the result is handed back; otherwise a new
        // MainActivity is started before this one finishes.
        if (ActivityManager.getInstance().hasActivity(MainActivity.class.getName())) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("KEY_TYPE");
        emptyView = findViewById(R.id.ll_empty_view);
        setTitleText("通知");

        // Load-more starts off; onSuccess turns it on once the total shows more pages.
        messageListRefresh.setEnableLoadMore(false);
        messageListRefresh.setEnableRefresh(true);
        messageListRefresh.setOnRefreshLoadMoreListener(new RefreshListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageListRecyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a vertical gap of line_height_presenter pixels.
        int line = getResources().getDimensionPixelOffset(R.dimen.line_height_presenter);
        messageListRecyclerView.addItemDecoration(
                new SpaceItemDecoration(0, line));
        adapter = new MessageAdapter(this);
        messageListRecyclerView.setAdapter(adapter);
        request = new MessageRequest();

        // The first load uses the refresh code, so its result replaces the list like a
        // pull-to-refresh.
        requestMessages(page, 513);

        adapter.setOnItemClickListener((position, view) -> {
            Intent intent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
            Message item = messages.get(position);
            // The row is updated locally at once; the mark-read request uses code 1008, which
            // onSuccess does not handle.
            if (!item.isRead()) {
                item.setRead(true);
                adapter.notifyItemChanged(position);
                request.markRead(item.getId(), 1008, getRequestTag());
            }
            intent.putExtra(MessageDetailActivity.EXTRA_DETAIL, item);
            startActivity(intent);
        });
    }

    private void requestMessages(int page, final int cmd) {
        if (!TextUtils.isEmpty(type)) {
            // Page size 20 must match the 20 used in the load-more checks in onSuccess.
            request.requestMessageList(type, page, 20, cmd, getRequestTag());
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 513) {
            MessageListResponse response = (MessageListResponse) event.getData();
            // Stops the refresh indicator before any data check, so it also stops for an empty
            // response.
            messageListRefresh.finishRefresh();
            if (null == response || null == response.getData()) {
                emptyView.setVisibility(View.VISIBLE);
                messageListRecyclerView.setVisibility(View.GONE);
            } else {
                // More pages exist when the total exceeds what loaded pages hold: total 45 at page
                // 1 gives 45 > 20 and enables load-more; total 20 gives 20 > 20, false.
                if (response.getData().getTotalX() > 20 * page) {
                    messageListRefresh.setEnableLoadMore(true);
                } else {
                    messageListRefresh.setEnableLoadMore(false);
                }
                messages = response.getData().getRecords();
                if (null == messages || messages.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    messageListRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    messageListRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (event.getRequestCode() == 514) {
            MessageListResponse response = (MessageListResponse) event.getData();
            messageListRefresh.finishLoadMore();
            if (null != response) {
                if (null != response.getData()) {
                    // Uses the current page, so it must already name the page just loaded: with
                    // total 45, page 2 gives 45 > 40 and stays on, page 3 gives 45 > 60 and turns
                    // off.
                    if (response.getData().getTotalX() > 20 * page) {
                        messageListRefresh.setEnableLoadMore(true);
                    } else {
                        messageListRefresh.setEnableLoadMore(false);
                    }
                    List<Message> newData = response.getData().getRecords();
                    // An empty page changes nothing visible; load-more stays as just set.
                    if (null != newData && newData.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        messageListRecyclerView.setVisibility(View.VISIBLE);
                        adapter.appendData(newData);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed first load or refresh shows the empty view even over earlier data; a failed
        // load-more only stops its indicator.
        if (event.getRequestCode() == 513) {
            messageListRefresh.finishRefresh(false);
            super.onFailure(event);
            emptyView.setVisibility(View.VISIBLE);
            messageListRecyclerView.setVisibility(View.GONE);
        } else if (event.getRequestCode() == 514) {
            messageListRefresh.finishLoadMore(false);
            super.onFailure(event);
        }

    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // Errors get the same handling as failures for both codes.
        if (event.getRequestCode() == 513) {
            messageListRefresh.finishRefresh(false);
            super.onError(event);
            emptyView.setVisibility(View.VISIBLE);
            messageListRecyclerView.setVisibility(View.GONE);
        } else if (event.getRequestCode() == 514) {
            messageListRefresh.finishLoadMore(false);
            super.onError(event);
        }
    }
}
