package presenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommentDetailResponse;
import hk.teltafen.education.http.bean.EvaluationResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests of comments: one comment with its replies, a post's comments, replies (type 4: to a post's
 * comment).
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
