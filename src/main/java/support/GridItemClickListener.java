package support;

import android.view.View;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.fragment.TopicFragment;

/** A tap on a topic in the grid of the topic tab: opens the topic's page. */
public class GridItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final TopicFragment fragment;

    public GridItemClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        TopicOpener.open(view.getContext(), fragment.gridAdapter.getItem(position));
    }
}
