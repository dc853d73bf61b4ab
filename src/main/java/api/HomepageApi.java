package api;

import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.UserHomepageInfoResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests of a user's home page: the header and the user's posts.
 */
public class HomepageApi {

    /** The header of a user's home page (roleType 5: of institution userId). */
    public void requestHomepage(int userId, int roleType, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roleType", roleType);
        HttpCore.post("api/social/homepage", params, UserHomepageInfoResponse.class, requestCode, tag);
    }

    /**
     * @param userId the user (roleType 5: the institution), or -1 for the signed-in user
     * @param type   1 (or -1) the user's posts, 2 the posts the user liked
     */
    public void requestMedia(int userId, int roleType, int type, int page, int size, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roleType", roleType);
        params.put("type", type);
        params.put("pageNo", page);
        params.put("pageSize", size);
        HttpCore.post("api/social/userMedia", params, MediaItemResponse.class, requestCode, tag);
    }
}
