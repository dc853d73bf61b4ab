package api;

import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MediaStatResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Fetches a post's counts and the viewer's likes, favourite and follow, and stores them in the post
 * (MediaItem.mediaStat) before the answer is delivered.
 */
public class DataRequester {

    public void request(final MediaItem item, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaId", item.getId());
        HttpCore.post("api/social/mediaStat", params, MediaStatResponse.class, requestCode, tag, parsed -> {
            if (((MediaStatResponse) parsed).getData() != null) {
                item.setMediaStat(((MediaStatResponse) parsed).getData());
            }
        });
    }
}
