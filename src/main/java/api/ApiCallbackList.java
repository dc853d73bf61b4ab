package api;

import hk.teltafen.education.http.bean.AddressBookFriendResponse;
import hk.teltafen.education.http.bean.AttentionDynamicResponse;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.FansResponse;
import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.MyAttentionResponse;
import hk.teltafen.education.http.bean.MyLikeResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about posts, follows, likes and the lists of them: recommended and nearby posts, the posts of
 * the users followed, friends found in the address book. The type parameter is unused by the callers
 * (they create it raw or with <>).
 */
public class ApiCallbackList<T> {

    /** The users I follow: MyAttentionResponse. */
    public void requestMyAttention(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/social/attentions", page(page, size), MyAttentionResponse.class, requestCode, tag);
    }

    /** The users who follow me: FansResponse. */
    public void requestMyFans(int page, int size, int requestCode, long tag) {
        HttpCore.post("api/social/fans", page(page, size), FansResponse.class, requestCode, tag);
    }

    /** The likes given to a user's posts (userId -1: mine): MyLikeResponse. */
    public void requestMyLikes(int page, int size, int userId, int requestCode, long tag) {
        Map<String, Object> params = page(page, size);
        params.put("userId", userId);
        HttpCore.post("api/social/likes", params, MyLikeResponse.class, requestCode, tag);
    }

    /** Follows user id (type 5: institution id); the answer's uiData is the given object. */
    public void follow(Object uiData, int id, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        HttpCore.post("api/social/follow", params, CommonBean.class, requestCode, tag, ui(uiData));
    }

    /** Stops following user id; the answer's uiData is the given object. */
    public void unfollow(Object uiData, int id, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        HttpCore.post("api/social/unfollow", params, CommonBean.class, requestCode, tag, ui(uiData));
    }

    /** Likes (on true) or stops liking the post; the answer's uiData is the given object. */
    public void like(Object uiData, int mediaId, boolean on, int requestCode, long tag) {
        HttpCore.post(on ? "api/social/like" : "api/social/unlike", media(mediaId), CommonBean.class, requestCode, tag, ui(uiData));
    }

    /** Keeps (on true) or drops the post from the favourites; the answer's uiData is the given object. */
    public void favourite(Object uiData, int mediaId, boolean on, int requestCode, long tag) {
        HttpCore.post(on ? "api/social/favourite" : "api/social/unfavourite", media(mediaId), CommonBean.class, requestCode, tag, ui(uiData));
    }

    /** Follows the publisher of the post; the answer's uiData is the given object. */
    public void followPublisher(Object uiData, int mediaId, int requestCode, long tag) {
        HttpCore.post("api/social/followPublisher", media(mediaId), CommonBean.class, requestCode, tag, ui(uiData));
    }

    static Map<String, Object> media(int mediaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaId", mediaId);
        return params;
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
        params.put("pageNo", page);
        params.put("pageSize", size);
        return params;
    }

    @SuppressWarnings("unchecked")
    static HttpCore.Filler ui(final Object uiData) {
        return parsed -> ((CommonBean<Object>) parsed).uiData = uiData;
    }
}
