package api;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommonBean;
import hk.teltafen.education.http.bean.FansResponse;
import hk.teltafen.education.http.bean.MediaItem;
import hk.teltafen.education.http.bean.MyAttentionResponse;
import hk.teltafen.education.http.bean.MyLikeResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about follows, likes and the lists of them. The type parameter is unused by the callers
 * (they create it raw or with <>).
 */
public class ApiCallbackList<T> {

    // ---- group F: follows, fans, likes (MineAttention, MineFans, MineLike, NoticeFans, UserHomepage, PhotoList) ----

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

    /** Follows user id (type: the caller's kind of target); the answer's uiData is the given object. */
    public void follow(Object uiData, int id, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        HttpCore.post("api/social/follow", params, CommonBean.class, requestCode, tag, ui(uiData));
    }

    /** Stops following user id; the answer's uiData is the given object. */
    public void cancelFollow(Object uiData, int id, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        HttpCore.post("api/social/unfollow", params, CommonBean.class, requestCode, tag, ui(uiData));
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
