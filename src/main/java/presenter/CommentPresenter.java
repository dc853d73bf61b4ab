package presenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommentDetailResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about one comment: its detail and replies to it.
 */
public class CommentPresenter {

    /** A comment with its pictures, institution reply and replies; type is the target type sent with it. */
    public void loadComment(String commentId, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", type);
        HttpCore.post("api/comment/detail", params, CommentDetailResponse.class, requestCode, tag);
    }

    /** Replies to a comment, addressed to byReplier (the person answered). */
    public void replyComment(String byReplier, int byReplierId, String content, String commentId, int type,
                             int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("byReplier", byReplier);
        params.put("byReplierId", byReplierId);
        params.put("content", content);
        params.put("commentId", commentId);
        params.put("type", type);
        HttpCore.post("api/comment/reply", params, BaseResponse.class, requestCode, tag);
    }
}
