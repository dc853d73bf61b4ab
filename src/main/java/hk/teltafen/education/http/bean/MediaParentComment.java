/*
 * Top-level comment in a media comment thread. It extends MediaComment with the commentator's
 * name, avatar and id, the comment text, a long createTime, a reply count and a targetId.
 */
package hk.teltafen.education.http.bean;

public class MediaParentComment extends MediaComment {
    public String commentator;
    public String commentatorAvatar;
    public int commentatorId;
    /**
     * The text lives in comments here but in content on MediaChildComment, so code that handles
     * both types must read the field that matches each type.
     */
    public String comments;
    public long createTime;
    public int replyNum;
    public int targetId;

    public String getCommentator() {
        return commentator;
    }

    public String getCommentatorAvatar() {
        return commentatorAvatar;
    }

    public int getCommentatorId() {
        return commentatorId;
    }

    /**
     * Returns the field as it is, so a null comment text stays null.
     */
    public String getComments() {
        return comments;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setCommentator(String commentator) {
        this.commentator = commentator;
    }

    public void setCommentatorAvatar(String commentatorAvatar) {
        this.commentatorAvatar = commentatorAvatar;
    }

    public void setCommentatorId(int commentatorId) {
        this.commentatorId = commentatorId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
