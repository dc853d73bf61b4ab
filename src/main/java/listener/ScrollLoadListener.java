package listener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import hk.teltafen.education.activity.TopicDetailActivity;

/**
 * Scrolled to the last post of a topic: while every page so far came full (20), the next page is
 * asked for (1101), once for each length of the list.
 */
public class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final TopicDetailActivity activity;
    public final StaggeredGridLayoutManager layoutManager;
    /** The list's length when the last page was asked for. */
    public int requestedAt = -1;

    public ScrollLoadListener(TopicDetailActivity activity, StaggeredGridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = TopicDetailActivity.getAdapter(activity).getItemCount();
        int last = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        if (count > 0 && count % 20 == 0 && last >= count - 1 && requestedAt != count) {
            requestedAt = count;
            TopicDetailActivity.getApi(activity).requestTopicMedia(TopicDetailActivity.getTopicId(activity), -1,
                    count / 20 + 1, 20, 1101, activity.getRequestTag());
        }
    }
}
