/*
 * Holds a user's homepage profile: id, role type, counts, two flags, and three strings that read
 * back as empty instead of null.
 */
package hk.teltafen.education.http.bean;

public class UserHomepageInfo {

    public int id;
    public String name;
    /**
     * roleType is kept as a raw int; no mapping to named roles happens here.
     */
    public int roleType;
    public String avatar;
    public String personalSignature;
    /**
     * fansCount, followCount and likeCount default to 0 and are stored without range checks.
     */
    public int fansCount;
    public int followCount;
    public int likeCount;
    /**
     * isAuthed and isFollow get accessors named isAuthed, isFollow, setAuthed and setFollow, so
     * the setter names drop the is prefix.
     */
    public boolean isAuthed;
    public boolean isFollow;

    public int getId() {
        return id;
    }

    public String getName() {
        // Checks for null again because a direct write to the public field skips setName; avatar
        // and personalSignature follow the same pattern.
        return name == null ? "" : name;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getPersonalSignature() {
        return personalSignature == null ? "" : personalSignature;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isAuthed() {
        return isAuthed;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature == null ? "" : personalSignature;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setAuthed(boolean authed) {
        isAuthed = authed;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
