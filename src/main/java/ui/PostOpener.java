package ui;

import android.content.Context;

import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.http.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a tapped post: a picture post (type 1) in the picture list, a video post (type 0) in the
 * video feed, which gets the list's videos, at this one.
 */
public final class PostOpener {
    public static final String VIDEO_LIST = "hk.teltafen.education.activity.PlayVideoListActivity";

    private PostOpener() {
    }

    public static void open(Context context, List<MediaItem> list, int position, int topicId) {
        MediaItem item = list.get(position);
        if (item.getType() == 0) {
            List<MediaItem> videos = new ArrayList<>();
            for (MediaItem m : list) {
                if (m.getType() == 0) {
                    videos.add(m);
                }
            }
            PlayVideoListActivity.startWithTopic(context, 0, videos, videos.indexOf(item), topicId, 0);
        } else {
            PhotoListActivity.start(context, item, item.getUserId(), false, 0);
        }
    }
}
