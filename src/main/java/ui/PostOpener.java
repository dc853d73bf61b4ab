package ui;

import android.content.Context;
import android.content.Intent;

import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.http.bean.MediaItem;

import java.util.List;

/**
 * Opens a tapped post: a picture post (type 1) in the picture list, a video post (type 0) in the
 * video list at its position. The video list is named by class name: it comes into the build later
 * (then PlayVideoListActivity.startWithTopic takes over).
 */
public final class PostOpener {
    public static final String VIDEO_LIST = "hk.teltafen.education.activity.PlayVideoListActivity";

    private PostOpener() {
    }

    public static void open(Context context, List<MediaItem> list, int position, int topicId) {
        MediaItem item = list.get(position);
        if (item.getType() == 0) {
            Intent intent = new Intent().setClassName(context, VIDEO_LIST);
            intent.putExtra("KEY_PLAY_INDEX", position);
            intent.putExtra("KEY_TOPIC_ID", topicId);
            context.startActivity(intent);
        } else {
            PhotoListActivity.start(context, item, item.getUserId(), false, 0);
        }
    }
}
