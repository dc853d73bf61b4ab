package listener;

import android.view.View;

import feed.MediaFeedAdapter;

import hk.teltafen.education.activity.InstHomepageActivity;
import hk.teltafen.education.activity.PhotoListActivity;
import hk.teltafen.education.activity.PlayVideoListActivity;
import hk.teltafen.education.http.bean.MediaItem;

/**
 * A post on an institution's home page: a video (type 0) opens the video feed of the page's posts
 * at it (entrance 1: a user's posts), any other post the photo screen.
 */
public class MediaItemClickListener implements MediaFeedAdapter.OnItemClickListener {
    public final InstHomepageActivity activity;

    public MediaItemClickListener(InstHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        MediaFeedAdapter adapter = InstHomepageActivity.getAdapter(activity);
        MediaItem item = adapter.getData().get(position);
        int userId = InstHomepageActivity.getUserId(activity);
        if (item.getType() == 0) {
            PlayVideoListActivity.startWithHomepage(activity, 1, adapter.getData(), position, userId,
                    InstHomepageActivity.getRoleType(activity), 0);
        } else {
            PhotoListActivity.start(activity, item, userId, true, 0);
        }
    }
}
