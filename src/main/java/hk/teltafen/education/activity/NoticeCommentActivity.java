/*
 * Shows a paged list of notice messages whose type comes from the "KEY_TYPE" intent extra, under a
 * comments title. onResume asks for page 1 with request code 513. onSuccess handles 513 by
 * replacing the adapter's rows and 514 by appending to them; both set whether pull-up loading is
 * allowed and then send an unread-count request. Code 1115 carries one media item, which openMedia
 * opens in a video or photo screen. The item click and refresh listeners are built in onCreate
 * with this activity and reach it through the static accessors.
 */
package hk.teltafen.education.activity;

import listener.CommentItemClickListener;
import listener.CommentRefreshListener;

import adapter.CommentAdapter2;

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

import api.ListPager;
import request.MessageRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaItemOneResponse;
import hk.teltafen.education.http.bean.Message;
import hk.teltafen.education.http.bean.MessageListResponse;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

public class NoticeCommentActivity extends BaseTitleActivity {
    /**
     * Read from the "KEY_TYPE" extra in onCreate. If it is null or empty, requestPage shows the
     * empty view and sends nothing.
     */
    public String noticeType;
    public MessageRequest messageRequest;
    /**
     * Replaced by the records of each successful 513 response. Rows appended on 514 go only to the
     * adapter, not to this field.
     */
    public List<Message> messages = new ArrayList<>();
    public CommentAdapter2 commentAdapter;
    /**
     * Holds the body of the last 513 success. While it is null, each onResume asks for page 1
     * again, so a failed first load or a null body is retried on the next resume.
     */
    public MessageListResponse listResponse;
    @BindView(R.id.rv_message)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_no_message)
    public LinearLayout llEmpty;
    /**
     * Used both by onResume's request and by the more-pages test in onSuccess; nothing in this
     * class changes it.
     */
    public int page=1;
    public ListPager pager=new ListPager();

    // Accessors used by the item click and refresh listeners.
    public static void openMedia(NoticeCommentActivity activity, MediaItem item) {
        activity.openMedia(item);
    }

    public static CommentAdapter2 getCommentAdapter(NoticeCommentActivity activity) {
        return activity.commentAdapter;
    }

    public static List getMessages(NoticeCommentActivity activity) {
        return activity.messages;
    }

    public static int getPage(NoticeCommentActivity activity) {
        return activity.page;
    }

    public static ListPager getPager(NoticeCommentActivity activity) {
        return activity.pager;
    }

    /**
     * Lets a listener ask for any page under any code, but the handlers below act only on codes
     * 513, 514 and 1115.
     */
    public static void requestPage(NoticeCommentActivity activity, int page, int type) {
        activity.requestPage(page, type);
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    /**
     * The title back button also ends here, so either way of leaving the screen hands RESULT_OK to
     * the caller.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_comment);
        setTitleText("评论");

        // Must run before the setup below, because recyclerView and smartRefreshLayout stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        messageRequest = new MessageRequest();
        noticeType = getIntent().getStringExtra("KEY_TYPE");
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        commentAdapter = new CommentAdapter2(this);
        commentAdapter.setItemListener(new CommentItemClickListener(this));
        recyclerView.setAdapter(commentAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new CommentRefreshListener(this));
        // Loading more stays off until a 513 or 514 response reports a total larger than the
        // current page covers.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume, or a resume after a load that left listResponse null, fetches.
        // Returning from a media screen keeps the list as it was.
        if (listResponse == null){
            requestPage(page,513);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Events whose tag isOwnRequest rejects leave this screen untouched.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 513) {
            listResponse = (MessageListResponse) event.getData();
            // The refresh spinner is closed before any branch, so it stops even when the body is
            // null or has no records.
            smartRefreshLayout.finishRefresh();
            if (listResponse != null && listResponse.getData() != null){
                setEmptyVisible(false);

                // The flag passed to setEnableLoadMore is true when the total exceeds page*20. With
                // page 1, a total of 21 gives true and 20 gives false. The 20 must match the page
                // size sent in requestPage.
                if (listResponse.getData().getTotalX() > page*20){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                messages = listResponse.getData().getRecords();
                // A body can still carry null or zero records. In that case the empty view
                // replaces the list that was made visible just above, and no unread count is
                // requested.
                if (messages != null && messages.size() >0){
                    setEmptyVisible(false);

                    commentAdapter.setData(messages);
                    // The adapter is attached again after its data is set, then told that the
                    // whole set changed, so every row is rebound from the new records.
                    recyclerView.setAdapter(commentAdapter);
                    commentAdapter.notifyDataSetChanged();
                    // Sent only after rows are shown, under code 962 with this screen's tag.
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
            if (response != null && response.getData() != null){
                if (response.getData().getTotalX() > page*20){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<Message> mMessages = response.getData().getRecords();
                // The new records are added after the rows already shown; the messages field keeps
                // only the first page.
                commentAdapter.appendData(mMessages);
                messageRequest.requestUnreadCount(noticeType, 962, getRequestTag());
            }else{
                // A 514 response without a body turns loading more off, so paging stops there
                // instead of offering the same request again.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }else if(event.getRequestCode() == 1115){
            // The loading state is cleared before the body is checked, so it ends whether or not a
            // media item arrived. A missing item shows a toast instead of opening a screen.
            hideLoading();
            MediaItemOneResponse temResponse = (MediaItemOneResponse)event.getData();
            if (temResponse != null && temResponse.getData() != null){
                openMedia(temResponse.getData());
            }else{
                ToastUtils.show("数据已经删除");
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        // A failed first page shows the empty view and leaves listResponse unchanged, so the next
        // onResume asks again.
        if (event.getRequestCode() == 513) {
            smartRefreshLayout.finishRefresh();
            super.onFailure(event);
            setEmptyVisible(true);
        } else if (event.getRequestCode() == 514) {
            smartRefreshLayout.finishLoadMore();
            super.onFailure(event);
        }else if(event.getRequestCode() == 1115){
            hideLoading();
            super.onFailure(event);
        }
    }

    /**
     * Splits by request code the same way onFailure does, for responses that end in error.
     */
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
        }else if(event.getRequestCode() == 1115){
            hideLoading();
            super.onError(event);
        }
    }

    /**
     * Sends one list request with this page, a size of 20 and the given type, plus the notice type
     * and this screen's request tag.
     */
    private void requestPage(int page, int type) {
        if (TextUtils.isEmpty(noticeType)) {
            setEmptyVisible(true);
            return;
        }
        messageRequest.requestMessageList(noticeType, page, 20, type, getRequestTag());
    }

    /**
     * Keeps exactly one of the empty view and the list visible; true hides the list.
     */
    private void setEmptyVisible(boolean show) {
        if (show){
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 opens the video list screen with a list holding only this item. Every other type
     * opens the photo screen, passing the item's user id.
     */
    private void openMedia(MediaItem mediaItem){
        if (mediaItem.getType() == 0){
            List<MediaItem> temList = new ArrayList<>();
            temList.add(mediaItem);
            PlayVideoListActivity.startWithTopic(this,5,temList,0,0,0);
        }else{
            PhotoListActivity.start(this,mediaItem,mediaItem.getUserId(),false,0);
        }
    }

}
