/*
 * Holds one contact record as a mutable bean with public fields plus a getter and setter for each.
 * Every String getter and every String setter turns null into the empty string. Callers that go
 * through the accessors therefore never see a null String. A direct write to a public field can
 * still store null, and only the getter hides it. Arrays, int and boolean fields and the nested
 * BankInfo pass through unchanged: arrays and bankInfo may be null, and numbers and flags read 0
 * or false until set.
 */
package hk.teltafen.education.http.bean;

/**
 * All state is public, so the null-to-empty rule is kept by the accessors, not by the fields
 * themselves.
 */
public class AddressBookFriend {

    /**
     * String fields start as null; their getters return "" in that case, so an unset field and one
     * set to "" read the same through a getter.
     */
    public String accessToken;
    public String address;
    public String aliUserId;
    public String aliUserInfo;
    public String avatar;
    /**
     * Nested record stored by reference with no null substitution, so getBankInfo() returns null
     * until a BankInfo is assigned.
     */
    public BankInfo bankInfo;
    public String bindPhone;
    public String city;
    public String cityName;
    public String commitTime;
    public String county;
    public String countyName;
    public String createTime;
    public String deviceToken;
    public String duty;
    public String email;
    /**
     * Primitive int, so an absent value reads 0 and cannot be told apart from a real 0.
     */
    public int entrId;
    public String entrName;
    public String fullAddress;
    public String initPassword;
    public String instSubNames;
    public String lastLoginTime;
    public String mac;
    public String name;
    public String openId;
    /**
     * Held as a plain String like the other text fields; getPassword() returns "" rather than null
     * when nothing was stored.
     */
    public String password;
    public String permission;
    public String personalSignature;
    public String phone;
    public String province;
    public String provinceName;
    public String reason;
    public String remarks;
    public String roleCode;
    public String salt;
    public String updateTime;
    public String userInfo;
    public String username;
    public String xauthToken;
    /**
     * Primitive ints read 0 until set; no accessor maps 0 to anything else.
     */
    public int authStatus;
    public int businessType;
    public int deviceType;
    public int gender;
    public int id;
    public int infoStatus;
    /**
     * Primitive booleans read false until set.
     */
    public boolean credentialsExpired;
    public boolean disabled;
    public boolean enprStatus;
    public boolean followed;
    public boolean guardianState;
    public boolean haveRiskAccount;
    public boolean hideAdmin;
    /**
     * This flag's field name keeps the is prefix, while its accessors are isSuper() and
     * setSuper(); the other flags here have fields without the prefix.
     */
    public boolean isSuper;
    public boolean locked;
    public boolean purchased;
    /**
     * Arrays are kept by reference: setters store the caller's array and getters return that same
     * array. Changing an element from outside changes this object, and a null array stays null.
     */
    public String[] areas;
    public String[] roles;
    public String[] studentAreaCodes;
    /**
     * The only int array here; like the String arrays it has no null guard.
     */
    public int[] instSubs;

    /**
     * Example: with accessToken null this returns "", with "abc" it returns "abc"; the field
     * itself is not changed by the call.
     */
    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAliUserId() {
        return aliUserId == null ? "" : aliUserId;
    }

    public String getAliUserInfo() {
        return aliUserInfo == null ? "" : aliUserInfo;
    }

    /**
     * No null guard here, unlike the String getters, so callers must check for null before
     * iterating or reading the length.
     */
    public String[] getAreas() {
        return areas;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * Returns the stored object, so changes made through it change this record's bank data.
     */
    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public String getBindPhone() {
        return bindPhone == null ? "" : bindPhone;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getCommitTime() {
        return commitTime == null ? "" : commitTime;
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

    public String getDeviceToken() {
        return deviceToken == null ? "" : deviceToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDuty() {
        return duty == null ? "" : duty;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public int getEntrId() {
        return entrId;
    }

    public String getEntrName() {
        return entrName == null ? "" : entrName;
    }

    public String getFullAddress() {
        return fullAddress == null ? "" : fullAddress;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public String getInitPassword() {
        return initPassword == null ? "" : initPassword;
    }

    public String getInstSubNames() {
        return instSubNames == null ? "" : instSubNames;
    }

    /**
     * Returns the stored int array itself, which may be null.
     */
    public int[] getInstSubs() {
        return instSubs;
    }

    public String getLastLoginTime() {
        return lastLoginTime == null ? "" : lastLoginTime;
    }

    public String getMac() {
        return mac == null ? "" : mac;
    }

    /**
     * Same null-to-empty rule as the other String getters: a null name reads as "".
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getOpenId() {
        return openId == null ? "" : openId;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public String getPermission() {
        return permission == null ? "" : permission;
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

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public String getRoleCode() {
        return roleCode == null ? "" : roleCode;
    }

    /**
     * Returns the stored array or null; an empty array and null are distinct results here.
     */
    public String[] getRoles() {
        return roles;
    }

    public String getSalt() {
        return salt == null ? "" : salt;
    }

    /**
     * Like getAreas() and getRoles(), returns the stored array as is, possibly null.
     */
    public String[] getStudentAreaCodes() {
        return studentAreaCodes;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public String getUserInfo() {
        return userInfo == null ? "" : userInfo;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getXauthToken() {
        return xauthToken == null ? "" : xauthToken;
    }

    public boolean isCredentialsExpired() {
        return credentialsExpired;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isEnprStatus() {
        return enprStatus;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isGuardianState() {
        return guardianState;
    }

    public boolean isHaveRiskAccount() {
        return haveRiskAccount;
    }

    public boolean isHideAdmin() {
        return hideAdmin;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Reads the isSuper field; the boolean accessors use the is form and the numeric ones use get.
     */
    public boolean isSuper() {
        return isSuper;
    }

    /**
     * Setters for arrays, numbers, flags and bankInfo store the argument as given, including null
     * for the reference types.
     */
    public void setAreas(String[] areas) {
        this.areas = areas;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCredentialsExpired(boolean credentialsExpired) {
        this.credentialsExpired = credentialsExpired;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setEnprStatus(boolean enprStatus) {
        this.enprStatus = enprStatus;
    }

    public void setEntrId(int entrId) {
        this.entrId = entrId;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuardianState(boolean guardianState) {
        this.guardianState = guardianState;
    }

    public void setHaveRiskAccount(boolean haveRiskAccount) {
        this.haveRiskAccount = haveRiskAccount;
    }

    public void setHideAdmin(boolean hideAdmin) {
        this.hideAdmin = hideAdmin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
    }

    public void setInstSubs(int[] instSubs) {
        this.instSubs = instSubs;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    /**
     * Writes the isSuper field; because the parameter name differs from the field, the assignment
     * needs no this.
     */
    public void setSuper(boolean aSuper) {
        isSuper = aSuper;
    }

    /**
     * Every String setter stores "" in place of null. After setAccessToken(null) the field holds
     * "", and getAccessToken() returns "" without relying on its own guard. The getter's guard
     * still covers writes made straight to the public field.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId == null ? "" : aliUserId;
    }

    public void setAliUserInfo(String aliUserInfo) {
        this.aliUserInfo = aliUserInfo == null ? "" : aliUserInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone == null ? "" : bindPhone;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName == null ? "" : cityName;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime == null ? "" : commitTime;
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

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken == null ? "" : deviceToken;
    }

    public void setDuty(String duty) {
        this.duty = duty == null ? "" : duty;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setEntrName(String entrName) {
        this.entrName = entrName == null ? "" : entrName;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress == null ? "" : fullAddress;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword == null ? "" : initPassword;
    }

    public void setInstSubNames(String instSubNames) {
        this.instSubNames = instSubNames == null ? "" : instSubNames;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime == null ? "" : lastLoginTime;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setOpenId(String openId) {
        this.openId = openId == null ? "" : openId;
    }

    /**
     * After setPassword(null) the field is "", not null, so a later null check on the field itself
     * is false.
     */
    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public void setPermission(String permission) {
        this.permission = permission == null ? "" : permission;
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

    public void setReason(String reason) {
        this.reason = reason == null ? "" : reason;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks == null ? "" : remarks;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode == null ? "" : roleCode;
    }

    public void setSalt(String salt) {
        this.salt = salt == null ? "" : salt;
    }

    /**
     * Sits among the String setters but takes an array, and like the other array setters it stores
     * null as null.
     */
    public void setStudentAreaCodes(String[] studentAreaCodes) {
        this.studentAreaCodes = studentAreaCodes;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime == null ? "" : updateTime;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo == null ? "" : userInfo;
    }

    public void setUsername(String username) {
        this.username = username == null ? "" : username;
    }

    /**
     * Last String setter. Example: setXauthToken(null) leaves "" in the field; setXauthToken("t")
     * leaves "t".
     */
    public void setXauthToken(String xauthToken) {
        this.xauthToken = xauthToken == null ? "" : xauthToken;
    }
}
