package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hk.teltafen.education.activity.MessageListActivity;
import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.activity.TopicDetailActivity;

/**
 * Pull to refresh and load more of a list. A topic's posts: refresh asks for page 1 again (1100),
 * load more for the page after those shown (1101). The video feed: load more asks for the next page
 * of the list the feed came from (1108). A category's messages: refresh asks for page 1 again (513), load
 * more for the next page (514).
 */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public TopicDetailActivity topicDetailActivity;
    public PlayVideoListActivity videoListActivity;

    public RefreshListener(TopicDetailActivity activity) {
        this.topicDetailActivity = activity;
    }

    public RefreshListener(PlayVideoListActivity activity) {
        this.videoListActivity = activity;
    }

    // ---- the message list ----
    public MessageListActivity messageList;

    public RefreshListener(MessageListActivity messageList) {
        this.messageList = messageList;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (topicDetailActivity != null) {
            TopicDetailActivity.getApi(topicDetailActivity).requestTopicMedia(TopicDetailActivity.getTopicId(topicDetailActivity),
                    -1, 1, 20, 1100, topicDetailActivity.getRequestTag());
        }
        if (messageList != null) {
            MessageListActivity.setPage(messageList, 1);
            MessageListActivity.loadPage(messageList, 1, 513);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (topicDetailActivity != null) {
            int shown = TopicDetailActivity.getAdapter(topicDetailActivity).getItemCount();
            TopicDetailActivity.getApi(topicDetailActivity).requestTopicMedia(TopicDetailActivity.getTopicId(topicDetailActivity),
                    -1, shown / 20 + 1, 20, 1101, topicDetailActivity.getRequestTag());
        } else if (videoListActivity != null) {
            PlayVideoListActivity a = videoListActivity;
            if (!a.listPager.hasPages()) {
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            } else if (!a.loadingMore) {
                a.loadingMore = true;
                a.listPager.request(a.pageNumber, 1108, a.getRequestTag());
            }
        } else if (messageList != null) {
            int page = MessageListActivity.setPage(messageList, MessageListActivity.getPage(messageList) + 1);
            MessageListActivity.loadPage(messageList, page, 514);
        }
    }
}
