/*
 * Serializable carrier of ids and profile data for one user-related item: class, student, topic,
 * media and user ids, a follow flag, head, nickname and signature strings, a long createTime, an
 * embedded MediaItem and an imgUrl of type Object.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

public class Param implements Serializable {
    public int classesId;
    /**
     * createTime is a long here, unlike the String createTime on MediaItem.
     */
    public long createTime;
    public boolean followed;
    public String head;
    /**
     * imgUrl is typed Object, so callers must check its runtime type and cast it before use.
     */
    public Object imgUrl;
    public int mediaId;
    /**
     * The embedded MediaItem sits beside mediaId, and nothing here keeps the two consistent.
     */
    public MediaItem mediaItem;
    public String nickname;
    public String personalSignature;
    public int studentId;
    public int topicId;
    public int type;
    public int userId;

    public int getClassesId() {
        return classesId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Only head, nickname and personalSignature map null to an empty string, while getImgUrl and
     * getMediaItem return null as it is.
     */
    public String getHead() {
        return head == null ? "" : head;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public int getMediaId() {
        return mediaId;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPersonalSignature() {
        return personalSignature == null ? "" : personalSignature;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setClassesId(int classesId) {
        this.classesId = classesId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Stores an empty string for null, matching the getter's rule.
     */
    public void setHead(String head) {
        this.head = head == null ? "" : head;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature == null ? "" : personalSignature;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
