/*
 * Carries one reply as a Serializable bean. Its public fields hold the values, plain getters and
 * setters read and write them unchanged, and toString prints a subset of them.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can pass through Java serialization, and every field is a
 * primitive or a String, so no extra handling is needed.
 */
public class Reply implements Serializable {

    public String id;
    public String content;
    public String replier;
    public int replierId;
    public String replierAvatar;
    /**
     * Defaults to 0 when never set or absent from the source.
     */
    public long createTime;
    public int voteNum;
    public int commentatorSex;
    public int replyNum;
    /**
     * Like replier and replierId, these default to null and 0 when unset, and no getter
     * substitutes a value.
     */
    public String byReplier;
    public int byReplierId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getReplier() {
        return replier;
    }

    public int getReplierId() {
        return replierId;
    }

    public String getReplierAvatar() {
        return replierAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public int getCommentatorSex() {
        return commentatorSex;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getByReplier() {
        return byReplier;
    }

    public int getByReplierId() {
        return byReplierId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public void setReplierId(int replierId) {
        this.replierId = replierId;
    }

    public void setReplierAvatar(String replierAvatar) {
        this.replierAvatar = replierAvatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public void setCommentatorSex(int commentatorSex) {
        this.commentatorSex = commentatorSex;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setByReplier(String byReplier) {
        this.byReplier = byReplier;
    }

    public void setByReplierId(int byReplierId) {
        this.byReplierId = byReplierId;
    }

    @Override
    public String toString() {
        // Prints only id, content, replier, createTime, voteNum and commentatorSex, leaving out
        // replierId, replierAvatar, replyNum, byReplier and byReplierId; null strings print as the
        // word null inside the quotes.
        return "Reply{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", replier='" + replier + '\'' +
                ", createTime=" + createTime +
                ", voteNum=" + voteNum +
                ", commentatorSex=" + commentatorSex +
                '}';
    }
}
