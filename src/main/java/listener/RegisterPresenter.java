package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import hk.teltafen.education.activity.ChooseTopicActivity;

/** Load more of the topics to choose from: the next page of 50 (524). */
public class RegisterPresenter implements OnLoadMoreListener {
    public final ChooseTopicActivity activity;
    /** The last page asked for. */
    public int page = 1;

    public RegisterPresenter(ChooseTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        activity.requestSender.loadTopicList(page, 50, 524, activity.getRequestTag());
    }
}
