/*
 * Shows a paged list of notice messages whose type comes from the "KEY_TYPE" extra, under a likes
 * title. onResume requests page 1 with code 513, and onSuccess uses it to replace the adapter's
 * rows. A 514 response appends rows, and both codes then decide whether loading more stays on and
 * ask for the unread count. A 1115 response carries one media item, which openMedia opens as video
 * or photos. page can be changed from outside through setPage, and it sets the bound that the
 * more-pages test uses.
 */
package hk.teltafen.education.activity;

import listener.LikeItemClickListener;
import listener.LikeRefreshListener;

import adapter.LikeAdapter;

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

public class NoticeGetLikeActivity extends BaseTitleActivity {
    public String noticeType;
    public MessageRequest messageRequest;
    public List<Message> messages = new ArrayList<>();
    public LikeAdapter likeAdapter;
    public MessageListResponse listResponse;
    @BindView(R.id.rv_message)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_no_message)
    public LinearLayout llEmpty;
    /**
     * Read by onResume's request and by the more-pages test. It changes only through setPage.
     */
    public int page = 1;
    public ListPager pager = new ListPager();

    // Accessors used by the item click and refresh listeners.
    public static void openMedia(NoticeGetLikeActivity activity, MediaItem item) {
        activity.openMedia(item);
    }

    public static LikeAdapter getLikeAdapter(NoticeGetLikeActivity activity) {
        return activity.likeAdapter;
    }

    public static List getMessages(NoticeGetLikeActivity activity) {
        return activity.messages;
    }

    public static int getPage(NoticeGetLikeActivity activity) {
        return activity.page;
    }

    public static ListPager getPager(NoticeGetLikeActivity activity) {
        return activity.pager;
    }

    public static void requestPage(NoticeGetLikeActivity activity, int page, int type) {
        activity.requestPage(page, type);
    }

    /**
     * Returns the value it stores, so a listener can set the page and use it in one expression.
     */
    public static int setPage(NoticeGetLikeActivity activity, int page) {
        activity.page = page;
        return page;
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    /**
     * The title back button also routes here, so leaving by either path sets RESULT_OK before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_get_like);
        setTitleText("获赞");

        // Binding must happen before the view setup below, since the three bound fields are null
        // until then.
        ButterKnife.bind(this);

        messageRequest = new MessageRequest();
        noticeType = getIntent().getStringExtra("KEY_TYPE");
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        likeAdapter = new LikeAdapter(this);
        likeAdapter.setItemListener(new LikeItemClickListener(this));
        recyclerView.setAdapter(likeAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new LikeRefreshListener(this));
        // Stays off until a list response reports more rows than page*20.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch happens only while listResponse is null, so a failed or empty-bodied first load
        // is retried on the next resume, and a loaded list is kept.
        if (listResponse == null){
            requestPage(page,513);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Ignores any event whose tag isOwnRequest rejects.
        if (!isOwnRequest(event.getTag())) {
            return;
        }
        if (event.getRequestCode() == 513) {
            listResponse = (MessageListResponse) event.getData();
            // Closed first, so the spinner ends whatever the body holds.
            smartRefreshLayout.finishRefresh();
            if (listResponse != null && listResponse.getData() != null){
                setEmptyVisible(false);

                // The flag passed to setEnableLoadMore is true when the total exceeds page*20. With
                // page 1, a total of 21 gives true and 20 gives false. Keep the 20 equal to the page
                // size in requestPage.
                if (listResponse.getData().getTotalX() > page*20){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }

                messages = listResponse.getData().getRecords();
                // With no records, the empty view returns even though the branch above showed the
                // list.
                if (messages != null && messages.size() >0){
                    setEmptyVisible(false);

                    likeAdapter.setData(messages);
                    // Reattaching and notifying after setData rebinds every row from the new
                    // records.
                    recyclerView.setAdapter(likeAdapter);
                    likeAdapter.notifyDataSetChanged();
                    messageRequest.requestUnreadCount(noticeType, 962, getRequestTag());
                }else{
                    setEmptyVisible(true);
                }

            }else{
                setEmptyVisible(true);
            }
        } else if (event.getRequestCode() == 514) {
            // Same paging test as 513, applied to a later page. Example: with page 2, a total of
            // 45 keeps loading on because 45 > 40.
            MessageListResponse response = (MessageListResponse) event.getData();
            smartRefreshLayout.finishLoadMore();
            if (response != null && response.getData() != null){
                if (response.getData().getTotalX() > page*20){
                    smartRefreshLayout.setEnableLoadMore(true);
                }else{
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                List<Message> mMessages = response.getData().getRecords();
                // Rows are added after the existing ones; messages is not updated.
                likeAdapter.appendData(mMessages);
                messageRequest.requestUnreadCount(noticeType, 962, getRequestTag());
            }else{
                // Without a body, loading more is switched off and paging ends.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }else if(event.getRequestCode() == 1115){
            // Hides the loading state before checking the body. A missing media item shows a toast
            // instead of opening a screen.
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
        // After a failed first page the empty view shows and listResponse is left as it was, so
        // the next resume retries.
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
     * Same split by code as onFailure, for responses that end in error.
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
     * Sends page, size 20 and type with the notice type and this screen's tag, unless the notice
     * type is null or empty.
     */
    private void requestPage(int page, int type) {
        if (TextUtils.isEmpty(noticeType)) {
            setEmptyVisible(true);
            return;
        }
        messageRequest.requestMessageList(noticeType, page, 20, type, getRequestTag());
    }

    /**
     * Exactly one of the empty view and the list is visible at a time.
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
     * Type 0 opens the video list screen with a list holding only this item; any other type opens
     * the photo screen with the item's user id.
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
