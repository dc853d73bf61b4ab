package listener;

import android.view.View;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.TopicDetailActivity;

import ui.PostOpener;

/** A tap on a post of a topic: the post opens with the topic's posts shown around it. */
public class ItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final TopicDetailActivity activity;

    public ItemClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        PostOpener.open(view.getContext(), TopicDetailActivity.getAdapter(activity).getData(), position,
                TopicDetailActivity.getTopicId(activity));
    }
}
