/*
 * Reply entry in a media comment thread. It extends MediaComment with replier and byReplier names
 * and ids, the replier's avatar, the content text, a long createTime, a parentId and a replyNum,
 * all plain fields with getters and setters.
 */
package hk.teltafen.education.http.bean;

public class MediaChildComment extends MediaComment {
    public String byReplier;
    public int byReplierId;
    public String content;
    /**
     * createTime is a long here while MediaItem keeps createTime as a String, so the two cannot be
     * compared without converting one of them.
     */
    public long createTime;
    /**
     * parentId is a String even though the id fields beside it are ints, so compare it as text.
     */
    public String parentId;
    public String replier;
    public String replierAvatar;
    public int replierId;
    public int replyNum;

    /**
     * Getters return fields unchanged, so a missing string comes back as null, unlike MediaItem's
     * getters, which turn null into an empty string.
     */
    public String getByReplier() {
        return byReplier;
    }

    public int getByReplierId() {
        return byReplierId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getParentId() {
        return parentId;
    }

    public String getReplier() {
        return replier;
    }

    public String getReplierAvatar() {
        return replierAvatar;
    }

    public int getReplierId() {
        return replierId;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setByReplier(String byReplier) {
        this.byReplier = byReplier;
    }

    public void setByReplierId(int byReplierId) {
        this.byReplierId = byReplierId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public void setReplierAvatar(String replierAvatar) {
        this.replierAvatar = replierAvatar;
    }

    public void setReplierId(int replierId) {
        this.replierId = replierId;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }
}
