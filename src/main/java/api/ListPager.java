package api;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.MediaItemOneResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about one post: the post itself, its view and share counts, deleting it.
 */
public class ListPager {

    /** The post (data null when it is gone); the answer's shareType is the channel asked for. */
    public void requestShareItem(final int channel, int mediaId, int requestCode, long tag) {
        HttpCore.post("api/social/media", media(mediaId), MediaItemOneResponse.class, requestCode, tag,
                parsed -> ((MediaItemOneResponse) parsed).shareType = channel);
    }

    /** Counts a view of the post; the answer goes to nobody. */
    public void reportPlay(int mediaId, int type) {
        HttpCore.post("api/social/view", media(mediaId), BaseResponse.class, 0, 0);
    }

    /** Counts a share of the post; the answer goes to nobody. */
    public void reportShare(int mediaId, int type) {
        HttpCore.post("api/social/share", media(mediaId), BaseResponse.class, 0, 0);
    }

    /** Deletes the signed-in user's post (action 0 = delete). */
    public void requestAction(String id, int action, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("action", action);
        HttpCore.post("api/social/deleteMedia", params, BaseResponse.class, requestCode, tag);
    }

    static Map<String, Object> media(int mediaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaId", mediaId);
        return params;
    }
}
