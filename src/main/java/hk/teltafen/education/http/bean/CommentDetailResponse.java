/*
 * Holds a single comment with its institution reply, pictures and replies inside the envelope.
 * Unlike most beans here, its getters return fields as stored, so any String, object or list may
 * be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One comment with its pictures, the institution's reply and the replies.
 */
public class CommentDetailResponse extends BaseResponse {
    public Comment data;

    public Comment getData() {
        return data;
    }

    public static class Comment {
        /**
         * id is a String here, while commentatorId is an int.
         */
        public String id;
        public String commentator;
        public int commentatorId;
        public String commentatorAvatar;
        public String comments;
        /**
         * createTime is a long returned unchanged, so formatting is up to the caller.
         */
        public long createTime;
        public int voteNum;
        public String instSubName;
        public InstReply instReply;
        public List<String> pictures;
        public List<Reply> replies;

        public String getId() { return id; }
        public String getCommentator() { return commentator; }
        public int getCommentatorId() { return commentatorId; }
        public String getCommentatorAvatar() { return commentatorAvatar; }
        public String getComments() { return comments; }
        public long getCreateTime() { return createTime; }
        public int getVoteNum() { return voteNum; }
        public String getInstSubName() { return instSubName; }
        public InstReply getInstReply() { return instReply; }
        public List<String> getPictures() { return pictures; }
        public List<Reply> getReplies() { return replies; }
    }
}
