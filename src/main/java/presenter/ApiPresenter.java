/*
 * Builds parameter maps for institution endpoints and posts each one through HttpCore.post, with
 * the response class to parse into. The caller's request code and tag are passed through
 * unchanged. Enterprise-level calls send entrId, and branch-level calls are keyed by stbId.
 * Comment calls name the branch instSubId instead. Three static helpers build the shared maps:
 * entr for an enterprise id, paged for a page of a branch, and target for a like or score target.
 */
package presenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.BusinessInformationResponse;
import hk.teltafen.education.http.bean.ClassDetailResponse;
import hk.teltafen.education.http.bean.ClassResponse;
import hk.teltafen.education.http.bean.CommentsResponse;
import hk.teltafen.education.http.bean.EvaluationResponse;
import hk.teltafen.education.http.bean.InstResponse;
import hk.teltafen.education.http.bean.InstitutionDetailResponse;
import hk.teltafen.education.http.bean.RiskAccountResponse;
import hk.teltafen.education.http.bean.SafetyInsuranceResponse;
import hk.teltafen.education.http.bean.TeacherDetailResponse;
import hk.teltafen.education.http.bean.TeacherResponse;
import hk.teltafen.education.http.bean.VoteNumResponse;
import hk.teltafen.education.http.bean.business.StarScoreBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about one institution's registration and safety records.
 */
public class ApiPresenter {

    /**
     * This call and the two below it send only the enterprise id; just the path and the response
     * class differ.
     */
    public void requestBusinessInformation(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/businessInfo", entr(entrId), BusinessInformationResponse.class, requestCode, tag);
    }

    public void getRiskAccount(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/riskAccount", entr(entrId), RiskAccountResponse.class, requestCode, tag);
    }

    public void getSafetyInsurance(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/safetyInsurance", entr(entrId), SafetyInsuranceResponse.class, requestCode, tag);
    }

    // ---- institutions: a branch's detail, classes, teachers, evaluations, likes and scores ----

    /** An enterprise's institutions (branches), nearest first from (latitude, longitude). */
    public void queryInstitutionList(int entrId, double latitude, double longitude, int page, int size, int requestCode, long tag) {
        // Starting from the entr map puts entrId into the same request as the position and paging
        // fields.
        Map<String, Object> params = entr(entrId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("page", page);
        params.put("size", size);
        HttpCore.post("api/institution/list", params, InstResponse.class, requestCode, tag);
    }

    /**
     * The user's position goes with the branch id, as in the list call above.
     */
    public void getInstitutionDetail(int stbId, double latitude, double longitude, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("stbId", stbId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        HttpCore.post("api/institution/detail", params, InstitutionDetailResponse.class, requestCode, tag);
    }

    public void getClassList(int stbId, int page, int size, int requestCode, long tag) {
        // Classes and teachers share one paged map of stbId, page and size; only the path and
        // response class differ.
        HttpCore.post("api/institution/classes", paged(stbId, page, size), ClassResponse.class, requestCode, tag);
    }

    public void getTeacherList(int stbId, int page, int size, int requestCode, long tag) {
        HttpCore.post("api/institution/teachers", paged(stbId, page, size), TeacherResponse.class, requestCode, tag);
    }

    public void getClassDetail(int classId, int requestCode, long tag) {
        // A class is looked up by its id alone, with no branch id.
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        HttpCore.post("api/institution/classDetail", params, ClassDetailResponse.class, requestCode, tag);
    }

    public void requestTeacherDetail(int teacherId, int stbId, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        // A teacher is looked up together with its branch, as teacherId plus stbId.
        params.put("teacherId", teacherId);
        params.put("stbId", stbId);
        HttpCore.post("api/institution/teacherDetail", params, TeacherDetailResponse.class, requestCode, tag);
    }

    /** Likes a target (type 1 the institution, 2 a class, 3 a teacher); data is the new count. */
    public void vote(int stbId, int targetId, int type, int requestCode, long tag) {
        // For example, liking class 12 of branch 4 sends stbId=4, targetId=12, type=2.
        HttpCore.post("api/institution/vote", target(stbId, targetId, type), VoteNumResponse.class, requestCode, tag);
    }

    /** Evaluates a target (type 1 the institution, 2 a class, 3 a teacher); uploadUrl: the pictures' URLs joined by commas, or empty. */
    public void addComment(String content, int stbId, int targetId, int type, String uploadUrl, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("type", type);
        params.put("targetId", targetId);
        // Unlike vote, the branch goes under the key instSubId. uploadUrl is sent as it is under
        // pictures.
        params.put("instSubId", stbId);
        params.put("pictures", uploadUrl);
        HttpCore.post("api/comment/add", params, CommentsResponse.class, requestCode, tag);
    }

    public void submitScore(int stbId, int targetId, int type, List<StarScoreBean> scores, int requestCode, long tag) {
        Map<String, Object> params = target(stbId, targetId, type);
        // The score list becomes one JSON string through HttpCore's Gson and is sent as a single
        // parameter, not as separate fields.
        params.put("scores", HttpCore.gson.toJson(scores));
        HttpCore.post("api/institution/score", params, BaseResponse.class, requestCode, tag);
    }

    /**
     * Each helper returns a new mutable HashMap, so callers can add keys to it, as
     * queryInstitutionList and submitScore do. Being package-private, the helpers can be used by
     * other classes of this package.
     */
    static Map<String, Object> paged(int stbId, int page, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("stbId", stbId);
        params.put("page", page);
        params.put("size", size);
        return params;
    }

    static Map<String, Object> target(int stbId, int targetId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("stbId", stbId);
        params.put("targetId", targetId);
        params.put("type", type);
        return params;
    }

    static Map<String, Object> entr(int entrId) {
        Map<String, Object> params = new HashMap<>();
        params.put("entrId", entrId);
        return params;
    }

    // ---- comments ----

    /** One page of the comments on a target (type 1 institution, 2 class, 3 teacher) of an institution branch. */
    public void getEvaluationList(int page, int size, int targetId, int type, int instSubId, int requestCode, long tag) {
        // Comment lists key the branch as instSubId, like addComment, not as stbId.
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
        // commentId is a String here, while the other ids in this class are ints.
        params.put("commentId", commentId);
        params.put("type", type);
        HttpCore.post("api/comment/vote", params, VoteNumResponse.class, requestCode, tag);
    }

    /** An institution branch's surroundings: categories of pictures and videos. */
    public void requestSurroundImages(int instSubId, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        // Surroundings are keyed by instSubId and posted under the comment path.
        params.put("instSubId", instSubId);
        HttpCore.post("api/comment/surroundings", params, hk.teltafen.education.http.bean.SurroundImageResponse.class, requestCode, tag);
    }
}
