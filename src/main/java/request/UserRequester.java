package request;

import hk.teltafen.education.http.bean.AlipayBindResponse;
import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the user's account.
 */
public class UserRequester {

    /**
     * Sends a verification code by SMS.
     *
     * @param type 4: to sign in (error 996: the phone is not registered), 0: to register (error 996: the
     *             phone is registered already), 2: to bind the phone to a new third-party account
     */
    public void sendVerifyCode(String phone, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        HttpCore.post("api/account/sendCode", params, BaseResponse.class, requestCode, tag);
    }

    /** Signs in with a code the server sent; the answer carries the session token (xauthToken). */
    public void login(String phone, String code, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        HttpCore.post("api/account/login", params, UserInfoResponse.class, requestCode, tag);
    }

    public void register(String phone, String code, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        HttpCore.post("api/account/register", params, UserInfoResponse.class, requestCode, tag);
    }

    /** Signs in with an Alipay auth code; error 608: no account yet (data: the Alipay user to bind). */
    public void alipayLogin(String authCode, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        HttpCore.post("api/account/alipayLogin", params, UserInfoResponse.class, requestCode, tag);
    }

    /**
     * Binds a phone (with its code) to a new third-party account and signs in.
     *
     * @param bindType 1: WeChat (thirdId = open id), 2: Alipay (thirdId = Alipay user id)
     */
    public void bindPhone(int bindType, String thirdId, String nickname, String accessToken, String phone,
                          String code, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindType", bindType);
        params.put("thirdId", thirdId);
        params.put("nickname", nickname);
        params.put("accessToken", accessToken);
        params.put("phone", phone);
        params.put("code", code);
        HttpCore.post("api/account/bindPhone", params, UserInfoResponse.class, requestCode, tag);
    }

    public void bindAlipay(String authCode, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        HttpCore.post("api/account/bindAlipay", params, AlipayBindResponse.class, requestCode, tag);
    }

    public void unbindAlipay(int requestCode, long tag) {
        HttpCore.post("api/account/unbindAlipay", null, BaseResponse.class, requestCode, tag);
    }

    public void unbindWechat(int requestCode, long tag) {
        HttpCore.post("api/account/unbindWechat", null, BaseResponse.class, requestCode, tag);
    }

    public void fetchUserInfo(int requestCode, long tag) {
        HttpCore.post("api/parent/info", new HashMap<String, Object>(), UserInfoResponse.class, requestCode, tag);
    }

    /**
     * A code for a phone change, sent to the phone. step 1: the account's current phone; step 2: the
     * new phone (after the current one was verified).
     */
    public void sendPhoneCode(String phone, int step, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("step", step);
        HttpCore.post("api/parent/phoneCode", params, CommonResponse.class, requestCode, tag);
    }

    /** Binds the new phone with the code sent to it; the answer's templateData is the phone bound. */
    public void bindPhone(String phone, String code, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        HttpCore.post("api/parent/bindPhone", params, CommonResponse.class, requestCode, tag);
    }
}
