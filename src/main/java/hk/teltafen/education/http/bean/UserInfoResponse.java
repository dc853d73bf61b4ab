/*
 * Wraps the signed-in user's profile, the UserInfo held in data.
 */
package hk.teltafen.education.http.bean;

/**
 * The signed-in user's profile.
 */
public class UserInfoResponse extends BaseResponse {
    public UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
