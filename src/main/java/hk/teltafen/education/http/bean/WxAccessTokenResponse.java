/*
 * Holds an access-token reply: access_token, expires_in, refresh_token, openid and scope, plus
 * errcode and errmsg, each with a getter and setter. String getters and setters turn null into "".
 */
package hk.teltafen.education.http.bean;

public class WxAccessTokenResponse extends BaseResponse {

    /**
     access_token : 接口调用凭证
     expires_in : access_token接口调用凭证超时时间，单位（秒）
     refresh_token : 用户刷新access_token
     openid : 授权用户唯一标识
     scope : 用户授权的作用域
     */

    public String access_token;
    /**
     * Defaults to 0 when never set, and nothing in this class turns it into an expiry time.
     */
    public int expires_in;
    public String refresh_token;
    /**
     * Defaults to 0 when the reply carries no code, so a zero alone does not show that a code was
     * received.
     */
    public int errcode;
    public String errmsg;
    public String openid;
    public String scope;

    /**
     * Because null maps to "", a caller checking for a missing token should test isEmpty() rather
     * than compare with null.
     */
    public String getAccess_token() {
        return access_token == null ? "" : access_token;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg == null ? "" : errmsg;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    public String getRefresh_token() {
        return refresh_token == null ? "" : refresh_token;
    }

    public String getScope() {
        return scope == null ? "" : scope;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token == null ? "" : access_token;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg == null ? "" : errmsg;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setOpenid(String openid) {
        this.openid = openid == null ? "" : openid;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token == null ? "" : refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope == null ? "" : scope;
    }
}
