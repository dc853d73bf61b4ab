package api;

import hk.teltafen.education.http.bean.AddressBookFriendResponse;
import hk.teltafen.education.http.bean.AttentionDynamicResponse;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.MyAttentionResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about posts and follows: recommended and nearby posts, the users followed and their posts,
 * friends found in the address book, follow and unfollow (the answer carries the object the caller passed, in CommonBean.uiData).
 */
public class ApiCallbackList<T> {

    /** One page of the users the signed-in user follows. */
    public void requestMyAttention(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/social/attentions", page(page, size), MyAttentionResponse.class, requestCode, tag);
    }

    /** One page of the posts of the users followed, newest first; code 996 when none is followed. */
    public void requestAttentionDynamics(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/post/attentionDynamics", page(page, size), AttentionDynamicResponse.class, requestCode, tag);
    }

    /** The users among the given phone numbers, each with whether the signed-in user follows them. */
    public void findFriends(String[] phones, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phones", phones == null ? "" : String.join(",", phones));
        HttpCore.post("api/social/findFriends", params, AddressBookFriendResponse.class, requestCode, tag);
    }

    /** Follows user id (type: where the follow was made); uiData goes back in the answer. */
    public void follow(T uiData, int id, int type, int requestCode, long tag) {
        HttpCore.post("api/social/follow", follow(id, type), CommonBean.class, requestCode, tag, carrying(uiData));
    }

    public void unfollow(T uiData, int id, int type, int requestCode, long tag) {
        HttpCore.post("api/social/unfollow", follow(id, type), CommonBean.class, requestCode, tag, carrying(uiData));
    }

    /** One page of the recommended posts. */
    public void requestRecommendMedia(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/post/recommend", page(page, size), MediaItemResponse.class, requestCode, tag);
    }

    /** One page of the posts published near the given place, nearest first (distance in km). */
    public void requestNearbyMedia(double lat, double lng, int page, int size, int requestCode, long tag) {
        Map<String, Object> params = page(page, size);
        params.put("lat", lat);
        params.put("lng", lng);
        HttpCore.post("api/post/nearby", params, MediaItemResponse.class, requestCode, tag);
    }

    static Map<String, Object> page(int page, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        return params;
    }

    static Map<String, Object> follow(int id, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        return params;
    }

    @SuppressWarnings("unchecked")
    static java.util.function.Consumer<hk.teltafen.education.http.bean.BaseResponse> carrying(Object uiData) {
        return parsed -> ((CommonBean<Object>) parsed).setUiData(uiData);
    }
}
