/*
 * Builds an explicit intent to TopicDetailActivity, puts four fields of a TopicListData into its
 * extras under the activity's keys, and starts it from the given context.
 */
package support;

import android.content.Context;
import android.content.Intent;

import hk.teltafen.education.activity.TopicDetailActivity;
import hk.teltafen.education.http.bean.TopicListData;

/**
 * Opens a topic's page with its id, name and institution.
 */
public final class TopicOpener {
    private TopicOpener() {
    }

    /**
     * The topic must not be null, because its getters are called straight away.
     */
    public static void open(Context context, TopicListData topic) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TopicDetailActivity.TOPIC_ID_EXTRA, topic.getId());
        intent.putExtra(TopicDetailActivity.TOPIC_NAME_EXTRA, topic.getTitle());
        intent.putExtra(TopicDetailActivity.ENTER_ID_EXTRA, topic.getEntrId());
        intent.putExtra(TopicDetailActivity.ENTER_NAME_EXTRA, topic.getEnterName());
        context.startActivity(intent);
    }
}
