/*
 * Sends a child's identity card, address and school as an edit of the child with info.id. The
 * answer is parsed as a CommonResponse.
 */
package presenter;

import hk.teltafen.education.http.bean.ChildrenInfo;
import hk.teltafen.education.http.bean.CommonResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Completes a child's profile (the same update as ChildRequest.editChild, for the fields of
 * ChildrenInfo).
 */
public class ChildInfoPresenter {

    public void updateChildInfo(ChildrenInfo info, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        // Only these seven fields are sent, each read from info as it stands, so info must not be
        // null.
        params.put("id", info.id);
        params.put("idcard", info.idcard);
        params.put("province", info.province);
        params.put("city", info.city);
        params.put("county", info.county);
        // The address field is sent under the key simpleAddress, not address.
        params.put("simpleAddress", info.address);
        params.put("school", info.school);
        HttpCore.post("api/child/edit", params, CommonResponse.class, requestCode, tag);
    }
}
