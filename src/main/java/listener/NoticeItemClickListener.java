package listener;

import android.content.Intent;
import android.view.View;

import hk.teltafen.education.activity.NoticeAnActivity;
import hk.teltafen.education.activity.adapter.NoticeAnAdapter;
import hk.teltafen.education.http.bean.Message;

/**
 * A tap on an announcement of a topic in NoticeAnActivity opens the topic's page.
 */
public class NoticeItemClickListener implements NoticeAnAdapter.OnItemClickListener {
    /** TopicDetailActivity, named by class name (its extras KEY_TOPIC_ID, KEY_TOPIC_NAME). */
    public static final String TOPIC_DETAIL = "hk.teltafen.education.activity.TopicDetailActivity";

    public final NoticeAnActivity activity;

    public NoticeItemClickListener(NoticeAnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index, View view, Message msg) {
        if (msg.getParam() == null || msg.getParam().getTopicId() <= 0) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, TOPIC_DETAIL);
        intent.putExtra("KEY_TOPIC_ID", msg.getParam().getTopicId());
        intent.putExtra("KEY_TOPIC_NAME", msg.getContent());
        activity.startActivity(intent);
    }
}
