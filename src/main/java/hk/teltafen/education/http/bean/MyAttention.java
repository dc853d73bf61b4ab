/*
 * Pairs two user profiles, each with a name, avatar, id and personal signature, one on the
 * follower side and one on the object side, plus a record id, a creation time and a type. String
 * getters and setters both turn null into an empty string, while int fields default to 0.
 */
package hk.teltafen.education.http.bean;

public class MyAttention {
    public String createTime;              // 创建时间
    public String followerAvatar;          // 粉丝头像
    public int followerId;                 // 粉丝id
    public String followerName;            // 粉丝昵称
    public String followerPersonalSignature;// 粉丝个性签名
    /**
     * id is a separate value from followerId and objectId.
     */
    public int id;
    public String objectAvatar;            // 博主头像
    public int objectId;                   // 博主用户id
    public String objectName;              // 博主昵称
    public String objectPersonalSignature; // 博主个性签名
    public int type;                       // 类型

    /**
     * Returns an empty string for a null field, so callers can display or compare the value
     * without a null check.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getFollowerAvatar() {
        return followerAvatar == null ? "" : followerAvatar;
    }

    /**
     * An int has no null state, so a missing id reads as 0 and cannot be told apart from a real 0.
     */
    public int getFollowerId() {
        return followerId;
    }

    public String getFollowerName() {
        return followerName == null ? "" : followerName;
    }

    public String getFollowerPersonalSignature() {
        return followerPersonalSignature == null ? "" : followerPersonalSignature;
    }

    public int getId() {
        return id;
    }

    public String getObjectAvatar() {
        return objectAvatar == null ? "" : objectAvatar;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    public String getObjectPersonalSignature() {
        return objectPersonalSignature == null ? "" : objectPersonalSignature;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters store an empty string for null, so after any setter the field itself is non-null.
     * Only a direct write to the public field can leave it null, and the getters still cover that
     * case.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setFollowerAvatar(String followerAvatar) {
        this.followerAvatar = followerAvatar == null ? "" : followerAvatar;
    }

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public void setFollowerName(String followerName) {
        this.followerName = followerName == null ? "" : followerName;
    }

    public void setFollowerPersonalSignature(String followerPersonalSignature) {
        this.followerPersonalSignature = followerPersonalSignature == null ? "" : followerPersonalSignature;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjectAvatar(String objectAvatar) {
        this.objectAvatar = objectAvatar == null ? "" : objectAvatar;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName == null ? "" : objectName;
    }

    public void setObjectPersonalSignature(String objectPersonalSignature) {
        this.objectPersonalSignature = objectPersonalSignature == null ? "" : objectPersonalSignature;
    }

    /**
     * This class places no limit on type, so any int is accepted.
     */
    public void setType(int type) {
        this.type = type;
    }
}
