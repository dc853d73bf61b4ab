package support;

import android.content.Context;
import android.content.Intent;

import hk.teltafen.education.http.bean.TopicListData;

/**
 * Opens a topic's page with its id, name and institution. The page is named by class name so that the
 * topic tab builds before it (it comes with the publishing screens).
 */
public final class TopicOpener {
    public static final String TOPIC_DETAIL = "hk.teltafen.education.activity.TopicDetailActivity";

    private TopicOpener() {
    }

    public static void open(Context context, TopicListData topic) {
        Intent intent = new Intent().setClassName(context, TOPIC_DETAIL);
        intent.putExtra("KEY_TOPIC_ID", topic.getId());
        intent.putExtra("KEY_TOPIC_NAME", topic.getTitle());
        intent.putExtra("ENTER_ID", topic.getEntrId());
        intent.putExtra("KEY_ENTER_NAME", topic.getEnterName());
        context.startActivity(intent);
    }
}
