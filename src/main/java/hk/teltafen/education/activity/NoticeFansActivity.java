/*
 * Lists notice messages whose type comes from the "KEY_TYPE" extra, under a fans title, with a
 * follow toggle on each row. onResume asks for page 1 with code 513. onSuccess replaces the
 * adapter's rows on 513 and appends to them on 514, then requests the unread count. Codes 953 and
 * 954 report a follow or unfollow: each restyles followLayout and followButton, updates the row's
 * Param and rebinds the list. Those two views and page are written from outside through the static
 * setters, so each response acts on whichever views were set last.
 */
package hk.teltafen.education.activity;

import listener.FansItemClickListener;
import listener.FansRefreshListener;

import adapter.FansAdapter;

import android.os.Bundle;
import android.text.TextUtils;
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
import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.MessageListResponse;
import hk.teltafen.education.http.bean.Param;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

public class NoticeFansActivity extends BaseTitleActivity {
    public String noticeType;
    public MessageRequest messageRequest;
    public List<Message> messages = new ArrayList<>();
    public FansAdapter fansAdapter;
    public MessageListResponse listResponse;
    @BindView(R.id.rv_message)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_no_message)
    public LinearLayout llEmpty;
    public int page = 1;
    /**
     * Created empty in onCreate and handed out only through getFansData; nothing in this class
     * reads it.
     */
    public ApiCallbackList fansData;
    /**
     * Set only through setFollowLayout. It must be set before a 953 or 954 response arrives,
     * because onSuccess uses it with no null check.
     */
    public RelativeLayout followLayout;
    /**
     * Follows the same rule as followLayout, set through setFollowButton.
     */
    public TextView followButton;

    // Accessors used by the item click and refresh listeners.
    public static RelativeLayout setFollowLayout(NoticeFansActivity activity, RelativeLayout layout) {
        activity.followLayout = layout;
        return layout;
    }

    public static int getPage(NoticeFansActivity activity) {
        return activity.page;
    }

    public static FansAdapter getFansAdapter(NoticeFansActivity activity) {
        return activity.fansAdapter;
    }

    public static List getMessages(NoticeFansActivity activity) {
        return activity.messages;
    }

    public static TextView setFollowButton(NoticeFansActivity activity, TextView view) {
        activity.followButton = view;
        return view;
    }

    public static ApiCallbackList getFansData(NoticeFansActivity activity) {
        return activity.fansData;
    }

    /**
     * Changes the bound of the more-pages test. After setPage(activity, 3), a total of 61 keeps
     * loading on and 60 turns it off.
     */
    public static int setPage(NoticeFansActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static void requestPage(NoticeFansActivity activity, int page, int type) {
        activity.requestPage(page, type);
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    /**
     * Both the system back key and the title back button end here, so the caller gets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_fans);
        setTitleText("粉丝");

        // Must come before any use of recyclerView, smartRefreshLayout or llEmpty, which stay null
        // until bound.
        ButterKnife.bind(this);
        fansData = new ApiCallbackList<>();

        messageRequest = new MessageRequest();
        noticeType = getIntent().getStringExtra("KEY_TYPE");
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        fansAdapter = new FansAdapter(this);
        fansAdapter.setItemListener(new FansItemClickListener(this));
        recyclerView.setAdapter(fansAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new FansRefreshListener(this));
        // Loading more stays off until a list response shows rows beyond the current page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while listResponse is null: on the first resume, or after a failure or a
        // null body.
        if (listResponse == null){
            requestPage(page,513);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events whose tag isOwnRequest rejects are ignored.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 513) {
            listResponse = (MessageListResponse) event.getData();
            // Closed before the body is checked, so the spinner stops in every 513 outcome.
            smartRefreshLayout.finishRefresh();
            if (listResponse != null && listResponse.getData() != null){
                setEmptyVisible(false);

                // The flag passed to setEnableLoadMore is true when the total exceeds page*20. With
                // page 2, a total of 41 gives true and 40 gives false. Keep the 20 equal to the page
                // size in requestPage.
                if (listResponse.getData().getTotalX() > page*20){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                messages = listResponse.getData().getRecords();
                // Records can be null or empty even when a body arrived; then the empty view takes
                // the list's place again.
                if (messages != null && messages.size() >0){
                    setEmptyVisible(false);

                    fansAdapter.setData(messages);
                    // Reattached and notified after setData, so all rows rebind from the fresh
                    // records.
                    recyclerView.setAdapter(fansAdapter);
                    fansAdapter.notifyDataSetChanged();
                    messageRequest.requestUnreadCount(noticeType, 962, getRequestTag());
                }else{
                    setEmptyVisible(true);
                }

            }else{
                setEmptyVisible(true);
            }
        } else if (event.getRequestCode() == 514) {
            MessageListResponse response = (MessageListResponse) event.getData();
            smartRefreshLayout.finishLoadMore();
            // A missing body turns loading more off, so no further pages are offered.
            if (response != null && response.getData() != null){
                if (response.getData().getTotalX() > page*20){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<Message> mMessages = response.getData().getRecords();
                // Appended rows go only to the adapter; the messages field still holds the first
                // page.
                fansAdapter.appendData(mMessages);
                messageRequest.requestUnreadCount(noticeType, 962, getRequestTag());
            }else{
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (event.getRequestCode() == 953) {
            // The row's Param from getUiData is marked followed and the rows are bound again, since
            // followButton is the last one tapped and may belong to another row.
            CommonBean temResponse = (CommonBean)event.getData();
            ToastUtils.show("关注成功");
            followLayout.setBackgroundResource(R.drawable.bg_followed);
            followButton.setText("取消关注");
            followButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            ((Param)temResponse.getUiData()).setFollowed(true);
            fansAdapter.notifyDataSetChanged();
        }else if (event.getRequestCode() == 954){
            // Mirrors 953 in reverse: the last tapped button goes back to the follow-back look and
            // the row's Param is marked not followed.
            CommonBean temResponse = (CommonBean)event.getData();
            ToastUtils.show("取消关注成功");
            followLayout.setBackgroundResource(R.drawable.bg_follow_back);
            followButton.setText("回关");
            followButton.setTextColor(getResources().getColor(R.color.white));
            ((Param)temResponse.getUiData()).setFollowed(false);
            fansAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 513) {
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            setEmptyVisible(true);
        } else if (event.getRequestCode() == 514) {
            smartRefreshLayout.finishLoadMore();
            super.onFailure(event);
        } else if (event.getRequestCode() == 953) {
            super.onFailure(event);
        } else if (event.getRequestCode() == 954){
            super.onFailure(event);
        }
    }

    @Override
    public void onError(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 513) {
            smartRefreshLayout.finishRefresh();
            super.onError(event);
            setEmptyVisible(true);
        } else if (event.getRequestCode() == 514) {
            smartRefreshLayout.finishLoadMore();
            super.onError(event);
        } else if (event.getRequestCode() == 953) {
            super.onError(event);
        } else if (event.getRequestCode() == 954){
            super.onError(event);
        }
    }

    /**
     * Asks for this page at 20 rows with the given type under this screen's tag. An empty notice
     * type shows the empty view instead.
     */
    private void requestPage(int page, int type) {
        if (TextUtils.isEmpty(noticeType)) {
            setEmptyVisible(true);
            return;
        }
        messageRequest.requestMessageList(noticeType, page, 20, type, getRequestTag());
    }

    /**
     * Shows exactly one of the list and the empty view; true hides the list.
     */
    private void setEmptyVisible(boolean show) {
        if (show){
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

}
