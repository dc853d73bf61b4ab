package presenter;

import hk.teltafen.education.http.bean.BusinessInformationResponse;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.http.bean.RiskAccountResponse;
import hk.teltafen.education.http.bean.SafetyInsuranceResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about one institution's registration and safety records.
 */
public class ApiPresenter {

    public void requestBusinessInformation(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/businessInfo", entr(entrId), BusinessInformationResponse.class, requestCode, tag);
    }

    public void getRiskAccount(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/riskAccount", entr(entrId), RiskAccountResponse.class, requestCode, tag);
    }

    public void getSafetyInsurance(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/safetyInsurance", entr(entrId), SafetyInsuranceResponse.class, requestCode, tag);
    }

    static Map<String, Object> entr(int entrId) {
        Map<String, Object> params = new HashMap<>();
        params.put("entrId", entrId);
        return params;
    }

    // ---- comments (group BC) ----

    /** One page of the comments on a target (type 1 institution, 2 class, 3 teacher) of an institution branch. */
    public void getEvaluationList(int page, int size, int targetId, int type, int instSubId, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("targetId", targetId);
        params.put("type", type);
        params.put("instSubId", instSubId);
        HttpCore.post("api/comment/list", params, EvaluationResponse.class, requestCode, tag);
    }

    /** Likes a comment; the answer holds the new like count. */
    public void voteComment(String commentId, int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", type);
        HttpCore.post("api/comment/vote", params, VoteNumResponse.class, requestCode, tag);
    }

    /** An institution branch's surroundings: categories of pictures and videos (group BC). */
    public void requestSurroundImages(int instSubId, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("instSubId", instSubId);
        HttpCore.post("api/comment/surroundings", params, hk.teltafen.education.http.bean.SurroundImageResponse.class, requestCode, tag);
    }
}
