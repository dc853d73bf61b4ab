/*
 * Builds form parameters for the complaint endpoints and hands them to HttpCore.post, which sends
 * them with the account token and posts the parsed answer as a ResponseEvent carrying the caller's
 * requestCode and tag; neither method returns anything or keeps state.
 */
package presenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.ComplaintInfo;
import hk.teltafen.education.http.bean.ComplaintListResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Complaints, suggestions and reports of the signed-in user: sending one, listing them by type.
 */
public class ComplaintPresenter {

    /**
     * Copies all thirteen fields of info under the server's keys; HttpCore.post drops null values,
     * so unset fields are simply absent, and the answer is parsed only as a BaseResponse with a
     * code and a message.
     */
    public void commitComplaint(ComplaintInfo info, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", info.type);
        params.put("instSubId", info.instSubId);
        params.put("instSubName", info.instSubName);
        params.put("studentId", info.studentId);
        params.put("tags", info.tags);
        params.put("province", info.province);
        params.put("city", info.city);
        params.put("county", info.county);
        params.put("address", info.address);
        params.put("content", info.content);
        params.put("contacts", info.contacts);
        params.put("tel", info.tel);
        params.put("attachment", info.attachment);
        HttpCore.post("api/complaint/submit", params, BaseResponse.class, requestCode, tag);
    }

    /** @param type 5 complaints, 6 suggestions, 7 reports */
    public void requestComplaintList(int type, int pageNum, int pageSize, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        HttpCore.post("api/complaint/list", params, ComplaintListResponse.class, requestCode, tag);
    }
}
