package ui;

import android.content.Context;
import android.content.Intent;

import hk.teltafen.education.http.bean.MediaItem;

import java.util.List;

/**
 * Opens a tapped post: a picture post (type 1) in the picture list, a video post (type 0) in the
 * video list at its position. The screens are named by class name: they are another group's and come
 * into the build later (then PhotoListActivity.start / PlayVideoListActivity.startWithTopic take over).
 */
public final class PostOpener {
    public static final String PHOTO_LIST = "hk.teltafen.education.activity.PhotoListActivity";
    public static final String VIDEO_LIST = "hk.teltafen.education.activity.PlayVideoListActivity";

    private PostOpener() {
    }

    public static void open(Context context, List<MediaItem> list, int position, int topicId) {
        MediaItem item = list.get(position);
        Intent intent = new Intent();
        if (item.getType() == 0) {
            intent.setClassName(context, VIDEO_LIST);
            intent.putExtra("KEY_PLAY_INDEX", position);
            intent.putExtra("KEY_TOPIC_ID", topicId);
        } else {
            intent.setClassName(context, PHOTO_LIST);
            intent.putExtra("KEY_MEDIA_ITEM", item);
        }
        context.startActivity(intent);
    }
}
