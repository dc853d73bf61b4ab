/*
 * Holds the app's session state in one process-wide instance: the token that decides whether the
 * user is signed in, the user and WeChat profiles, the network, upgrade and version flags, the
 * last location, a comment draft, the cached dictionary and the unread count. Callers reach it
 * through getInstance, which creates it on first use under the class lock. After that, every field
 * is plain public state with no locking, so writes from different threads are not coordinated. The
 * string setters turn null into an empty string, so the string fields stay non-null as long as
 * they are written through them.
 */
package account;

import hk.teltafen.education.http.bean.WxUserInfoResponse;

import hk.teltafen.education.http.bean.UserInfo;

/**
 * The signed-in account and the app's session state.
 */
public class AccountManager {
    /**
     * Public and lazily set, so it is null until the first getInstance call; code that reads the
     * field directly should go through getInstance.
     */
    public static AccountManager instance;

    /**
     * Starts empty rather than null, because isLoggedIn calls isEmpty on it; setToken keeps that
     * rule by mapping null to "".
     */
    public String token = "";
    public boolean networkConnected;
    public boolean upgradeChecked;
    public UserInfo userInfo;
    /** Where the user is, from the location client (0 until it answers). */
    public double latitude;
    public double longitude;
    /**
     * Comes from setLocation, which turns a null city into "", and stays separate from
     * currentCity.
     */
    public String cityName = "";

    /**
     * Synchronized, so two threads calling at the same moment still share one instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public boolean getNetworkState() {
        return networkConnected;
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public void setUpgradeChecked(boolean upgradeChecked) {
        this.upgradeChecked = upgradeChecked;
    }

    /** Signed in: the server issued a token for this session. */
    public boolean isLoggedIn() {
        // A token of "" counts as signed out, and so does a null token passed to setToken.
        return !token.isEmpty();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Sets all three location fields together, so a reader on the same thread never sees a
     * latitude from one fix paired with a longitude from another.
     */
    public void setLocation(double latitude, double longitude, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName == null ? "" : cityName;
    }

    // ---- comment draft and test account ----
    public String commentDraft = "";
    /**
     * This class has no setter for it; it is read through isTestAccount and written only by direct
     * field access.
     */
    public boolean testAccount;

    public String getCommentDraft() {
        return commentDraft;
    }

    public void setCommentDraft(String commentDraft) {
        this.commentDraft = commentDraft == null ? "" : commentDraft;
    }

    public boolean isTestAccount() {
        return testAccount;
    }

    // ---- the dictionary the server last answered, the unread message total ----
    public hk.teltafen.education.http.bean.DictionaryList dictionary;
    /**
     * Holds whatever total was last passed to setUnreadCount, with no range check, and starts at
     * 0.
     */
    public int unreadCount;

    public hk.teltafen.education.http.bean.DictionaryList getDictionaryList() {
        return dictionary;
    }

    public void setDictionary(hk.teltafen.education.http.bean.DictionaryList dictionary) {
        this.dictionary = dictionary;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Set when a personal notice ("person") has been shown. */
    public boolean hasPersonalMessage;

    public void setHasPersonalMessage(boolean hasPersonalMessage) {
        this.hasPersonalMessage = hasPersonalMessage;
    }

    // ---- WeChat profile, new version, black list ----
    public WxUserInfoResponse wxUserInfo;
    public boolean hasNewVersion;
    public boolean inBlackList;

    public WxUserInfoResponse getWxUserInfo() {
        return wxUserInfo;
    }

    public void setWxUserInfo(WxUserInfoResponse wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    // ---- the chosen city, as App.refresh() reads it ----
    public String currentCity = "";

    /**
     * Separate from cityName: setLocation never touches this field, and only setCurrentCity
     * changes it.
     */
    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity == null ? "" : currentCity;
    }
}
