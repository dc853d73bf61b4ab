/*
 * Holds one user's profile, location, tokens and social counts as public fields, with a getter and
 * setter for each field and a toString that prints all of them. Most String getters and setters
 * turn null into "", so code that goes through them sees an empty string instead of null.
 * accessToken and aliUserId are the exceptions and pass null straight through. Because the fields
 * are public, a direct assignment skips the setters and can leave a null that only the getter
 * hides. Implementing Serializable lets an instance be written out with standard Java
 * serialization, since every field is a String or a primitive.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Primitive fields such as this one, the flags and the counts below default to 0 or false when
     * never set, so a zero cannot be told apart from a value that was never filled in.
     */
    public int id;
    public String username;

    public String name;
    public String createTime;
    public String phone;
    public String openId;

    public boolean guardianState;        //是否是监护人

    /**
     * Kept as a plain int, and the setter stores any value without a range check.
     */
    public int gender;         //性别

    /**
     * Location is held twice, here and in the *Name fields below, and the two sets are assigned
     * independently, so nothing in this class keeps a province value and its provinceName in step.
     */
    public String province;
    public String city;
    public String county;

    public String provinceName;
    public String cityName;
    public String countyName;

    public String address;
    public String xauthToken;
    public String aliUserId;
    public String accessToken;

    public String avatar;
    public String personalSignature;

    /**
     * The four counters are plain ints whose setters store whatever is passed, negatives included,
     * with no lower bound checked.
     */
    public int mediaResCount;
    public int followCount;
    public int fansCount;
    public int likeCount;

    public boolean inBlackList;  //是否在黑名单

    /**
     * Returns the raw field, so unlike most String getters here this can return null.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        // The null-to-empty mapping happens on read as well as in setAddress, which also covers a
        // null left by a direct assignment to the public field.
        return address == null ? "" : address;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getCounty() {
        return county == null ? "" : county;
    }

    public String getCountyName() {
        return countyName == null ? "" : countyName;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMediaResCount() {
        return mediaResCount;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOpenId() {
        return openId == null ? "" : openId;
    }

    public String getPersonalSignature() {
        return personalSignature == null ? "" : personalSignature;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getXauthToken() {
        return xauthToken == null ? "" : xauthToken;
    }

    public boolean isGuardianState() {
        return guardianState;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    /**
     * Stores null as-is, so a later getAccessToken returns null rather than "".
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    /**
     * Like setAccessToken, this keeps null, so getAliUserId may return null.
     */
    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName == null ? "" : cityName;
    }

    public void setCounty(String county) {
        this.county = county == null ? "" : county;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName == null ? "" : countyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuardianState(boolean guardianState) {
        this.guardianState = guardianState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMediaResCount(int mediaResCount) {
        this.mediaResCount = mediaResCount;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setOpenId(String openId) {
        this.openId = openId == null ? "" : openId;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature == null ? "" : personalSignature;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName == null ? "" : provinceName;
    }

    public void setUsername(String username) {
        this.username = username == null ? "" : username;
    }

    public void setXauthToken(String xauthToken) {
        this.xauthToken = xauthToken == null ? "" : xauthToken;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a null field prints as
        // null rather than as an empty string. Both token fields appear in the output alongside
        // the rest.
        return "UserInfo{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", createTime='" + createTime + '\'' +
                ", phone='" + phone + '\'' +
                ", openId='" + openId + '\'' +
                ", guardianState=" + guardianState +
                ", gender=" + gender +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", countyName='" + countyName + '\'' +
                ", address='" + address + '\'' +
                ", xauthToken='" + xauthToken + '\'' +
                ", aliUserId='" + aliUserId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", avatar='" + avatar + '\'' +
                ", personalSignature='" + personalSignature + '\'' +
                ", mediaResCount=" + mediaResCount +
                ", followCount=" + followCount +
                ", fansCount=" + fansCount +
                ", likeCount=" + likeCount +
                ", inBlackList=" + inBlackList +
                '}';
    }
}
