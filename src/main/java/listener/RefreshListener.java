package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.MessageListActivity;

/**
 * Pull to refresh and load more of a paged list screen.
 */
public class RefreshListener implements OnRefreshLoadMoreListener {

    // ---- group I: the message list (first page 513, next pages 514) ----
    public MessageListActivity messageList;

    public RefreshListener(MessageListActivity messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (messageList != null) {
            MessageListActivity.setPage(messageList, 1);
            MessageListActivity.loadPage(messageList, 1, 513);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (messageList != null) {
            int page = MessageListActivity.setPage(messageList, MessageListActivity.getPage(messageList) + 1);
            MessageListActivity.loadPage(messageList, page, 514);
        }
    }
}
