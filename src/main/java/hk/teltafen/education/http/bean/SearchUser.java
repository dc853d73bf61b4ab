/*
 * Describes one user in search results as a Serializable bean with counts and two flags; getters
 * and setters pass values through unchanged, so string fields may be null.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * Serializable lets a whole result pass through Java serialization, and every field is a primitive
 * or a String.
 */
public class SearchUser implements Serializable {

    public int id;
    public String name;
    public int roleType;
    public String avatar;
    public String personalSignature;
    /**
     * fansCount, followCount and likeCount are plain ints that default to 0 when unset, and
     * nothing here keeps them non-negative.
     */
    public int fansCount;
    public int followCount;
    public int likeCount;
    /**
     * The isAuthed and isFollow fields get accessors named isIsAuthed, isIsFollow, setIsAuthed and
     * setIsFollow, which keep the is prefix from the field names.
     */
    public boolean isAuthed;
    public boolean isFollow;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPersonalSignature() {
        return personalSignature;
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

    public boolean isIsAuthed() {
        return isAuthed;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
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

    public void setIsAuthed(boolean isAuthed) {
        this.isAuthed = isAuthed;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
