package presenter;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.ComplaintInfo;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests of complaints (type 5) and suggestions (type 6).
 */
public class ComplaintPresenter {

    // ---- H: submitting a complaint or suggestion (stored by MessageRoutes) ----

    /** Stores the complaint or suggestion (its type says which) for the signed-in parent. */
    public void commitComplaint(ComplaintInfo info, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", info.type);
        params.put("instSubId", info.instSubId);
        params.put("studentId", info.studentId);
        params.put("tags", info.tags);
        params.put("content", info.content);
        params.put("contacts", info.contacts);
        params.put("tel", info.tel);
        params.put("attachment", info.attachment);
        HttpCore.post("api/complaint/commit", params, BaseResponse.class, requestCode, tag);
    }
}
