/*
 * Response carrying a success flag and an auth token. The token's getter and setter both turn null
 * into "", so getXauthToken never returns null.
 */
package hk.teltafen.education.http.bean;

public class AuthTokenResponse extends BaseResponse {
    private boolean success;
    private String xauthToken;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getXauthToken() {
        return xauthToken == null ? "" : xauthToken;
    }

    public void setXauthToken(String xauthToken) {
        this.xauthToken = xauthToken == null ? "" : xauthToken;
    }
}
