package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hk.teltafen.education.http.bean.MediaItem;

/**
 * A chip under a post: tag "0" opens the post's topic, tag "1" its institution's posts, both on
 * TopicDetailActivity (named by class name; extras KEY_TOPIC_ID / KEY_TOPIC_NAME or ENTER_ID /
 * KEY_ENTER_NAME).
 */
public class TopicClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MediaItem item;

    public TopicClickListener(Activity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent().setClassName(activity, NoticeItemClickListener.TOPIC_DETAIL);
        if ("0".equals(v.getTag())) {
            intent.putExtra("KEY_TOPIC_ID", item.getTopicId());
            intent.putExtra("KEY_TOPIC_NAME", item.getTopicName());
        } else {
            intent.putExtra("ENTER_ID", item.getEntrId());
            intent.putExtra("KEY_ENTER_NAME", item.getEntrName());
        }
        activity.startActivity(intent);
    }
}
