/*
 * Holds one follow relation between two users as plain data. The follower side and the followed
 * object side each carry an id, name, avatar and personal signature, alongside the relation's own
 * id, type, creation time and a followed flag. Every String getter turns null into an empty string
 * and every String setter stores an empty string for null, so callers going through the accessors
 * never see null text. The fields are public, so code that writes them directly skips that step
 * and a field itself may still hold null; the int and boolean fields read 0 and false when never
 * set.
 */
package hk.teltafen.education.http.bean;

public class Fans {
    public String createTime;
    /**
     * Defaults to false, so a record that never had this value set reads the same as one
     * explicitly marked not followed.
     */
    public boolean followed;
    public String followerAvatar;
    public int followerId;
    public String followerName;
    public String followerPersonalSignature;
    public int id;
    public String objectAvatar;
    public int objectId;
    public String objectName;
    public String objectPersonalSignature;
    /**
     * Stored and returned as is; nothing here limits it to any range of values.
     */
    public int type;

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getFollowerAvatar() {
        return followerAvatar == null ? "" : followerAvatar;
    }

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

    public boolean isFollowed() {
        return followed;
    }

    public void setCreateTime(String createTime) {
        // Example: setCreateTime(null) leaves createTime as "", so the field no longer shows that
        // the value was missing.
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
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

    public void setType(int type) {
        this.type = type;
    }
}
