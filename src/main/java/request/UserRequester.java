package request;

import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests about the signed-in user's account.
 */
public class UserRequester {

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
