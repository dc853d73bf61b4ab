package hk.teltafen.education.http.bean;

/**
 * data: the signed-in user (with the session token in xauthToken).
 */
public class UserInfoResponse extends BaseResponse {
    public UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
