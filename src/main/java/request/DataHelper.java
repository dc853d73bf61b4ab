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

    // ---- group I ----

    /** How many accounts (parent, institution staff) the signed-in user's phone signs in to. */
    public void requestUserRoleNum(int requestCode, long tag) {
        HttpCore.post("api/account/roleNum", null, UserRoleNumResponse.class, requestCode, tag);
    }

    /** Error 602: the nickname is taken. */
    public void updateNickname(String nickname, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        HttpCore.post("api/account/updateNickname", params, CommonResponse.class, requestCode, tag);
    }
}
