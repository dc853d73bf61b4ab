package support;

import android.view.View;

import adapter.BaseListAdapter;

import hk.teltafen.education.activity.fragment.TopicFragment;

/** A tap on an institution's topic in the list of the topic tab: opens the topic's page. */
public class TopicItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final TopicFragment fragment;

    public TopicItemClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        TopicOpener.open(view.getContext(), fragment.topAdapter.getItem(position));
    }
}
