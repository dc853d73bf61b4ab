package request;

import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.PrivacyPolicyAndServiceInfoResponse;
import hk.teltafen.education.http.bean.UserRoleNumResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the app's texts and settings.
 */
public class DataHelper {

    /**
     * @param type 11: the user service agreement, 12: the privacy policy
     */
    public void requestAgreement(int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpCore.post("api/agreement/content", params, PrivacyPolicyAndServiceInfoResponse.class, requestCode, tag);
    }

    /** How many accounts (parent, institution staff) the signed-in user's phone signs in to. */
    public void requestUserRoleNum(int requestCode, long tag) {
        HttpCore.post("api/account/roleNum", null, UserRoleNumResponse.class, requestCode, tag);
    }

    // ---- the parent's profile; each answer's templateData is the value saved ----

    /** Error 602: the nickname is taken. */
    public void updateNickname(String name, int requestCode, long tag) {
        HttpCore.post("api/parent/updateName", one("name", name), CommonResponse.class, requestCode, tag);
    }

    public void updateSignature(String signature, int requestCode, long tag) {
        HttpCore.post("api/parent/updateSignature", one("signature", signature), CommonResponse.class, requestCode, tag);
    }

    /** Null region codes keep the stored region. */
    public void updateAddress(String address, String province, String city, String county, int requestCode, long tag) {
        Map<String, Object> params = one("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        HttpCore.post("api/parent/updateAddress", params, CommonResponse.class, requestCode, tag);
    }

    /** gender 1 男, 2 女; the answer's templateData is its display text. */
    public void updateGender(int gender, int requestCode, long tag) {
        HttpCore.post("api/parent/updateGender", one("gender", gender), CommonResponse.class, requestCode, tag);
    }

    public void updateAvatar(String downloadPath, String prefix, int requestCode, long tag) {
        Map<String, Object> params = one("downloadPath", downloadPath);
        params.put("prefix", prefix);
        HttpCore.post("api/parent/updateAvatar", params, CommonResponse.class, requestCode, tag);
    }

    /** Checks the code sent to the account's current phone (step 1 of a phone change). */
    public void verifyPhone(String phone, String code, int requestCode, long tag) {
        Map<String, Object> params = one("phone", phone);
        params.put("code", code);
        HttpCore.post("api/parent/verifyPhone", params, CommonResponse.class, requestCode, tag);
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
