package recycler;

import android.content.Context;

import adapter.EnterpriseTopicAdapter;

/**
 * Institutions' topics, one row each: cover, "#title", description and the institution (the rows of
 * {@link EnterpriseTopicAdapter}).
 */
public class TopicListAdapter extends EnterpriseTopicAdapter {

    public TopicListAdapter(Context context) {
        super(context);
    }
}
