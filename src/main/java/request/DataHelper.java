package request;

import hk.teltafen.education.http.bean.PrivacyPolicyAndServiceInfoResponse;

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

    /** Sets the signed-in user's nickname; code 602 when it is taken (group BC). */
    public void updateNickname(String nickname, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        HttpCore.post("api/user/updateNickname", params, hk.teltafen.education.http.bean.CommonResponse.class, requestCode, tag);
    }
}
