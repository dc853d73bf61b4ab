package ui;

import android.content.Context;

import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.http.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a tapped post: a picture post (type 1) in the picture list, a video post (type 0) in the
 * video feed with the videos of the list around it (entrance 5: the list has no more pages there).
 */
public final class PostOpener {
    private PostOpener() {
    }

    public static void open(Context context, List<MediaItem> list, int position, int topicId) {
        MediaItem item = list.get(position);
        if (item.getType() == 0) {
            List<MediaItem> videos = new ArrayList<>();
            int index = 0;
            for (MediaItem m : list) {
                if (m.getType() == 0) {
                    if (m == item) index = videos.size();
                    videos.add(m);
                }
            }
            PlayVideoListActivity.startWithTopic(context, 5, videos, index, topicId, 0);
        } else {
            PhotoListActivity.start(context, item, item.getUserId(), false, 0);
        }
    }
}
