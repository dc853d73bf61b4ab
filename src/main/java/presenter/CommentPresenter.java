package presenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.EvaluationResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests of comments.
 */
public class CommentPresenter {

    // ---- group F: comments on posts and their replies (DialogCommentFragment) ----

    /** One page of a post's comments with their replies (sort and filter: the caller's ordering, unused here). */
    public void loadComments(int page, int size, int mediaId, int sort, int filter, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", size);
        params.put("mediaId", mediaId);
        params.put("sort", sort);
        params.put("filter", filter);
        HttpCore.post("api/social/comments", params, EvaluationResponse.class, requestCode, tag);
    }

    public void commentMedia(int mediaId, String content, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("mediaId", mediaId);
        params.put("content", content);
        HttpCore.post("api/social/comment", params, BaseResponse.class, requestCode, tag);
    }

    /** Replies to comment commentId of user userId (name: the commentator's name). */
    public void replyComment(String name, int userId, String content, String commentId, int sort, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("byReplierId", userId);
        params.put("content", content);
        HttpCore.post("api/social/reply", params, BaseResponse.class, requestCode, tag);
    }

    /** The first page of the comments of post targetId. */
    public void getCommentComment(int targetId, int sort, int requestCode, long tag) {
        loadComments(1, 10, targetId, sort, -1, requestCode, tag);
    }

    /** Replies to the reply repliedId (the reply goes under the same comment). */
    public void sendChildReply(String repliedId, String content, int sort, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", repliedId);
        params.put("content", content);
        HttpCore.post("api/social/reply", params, BaseResponse.class, requestCode, tag);
    }
}
