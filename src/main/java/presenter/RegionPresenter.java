package presenter;

import hk.teltafen.education.http.bean.RegionSelectionResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * The regions under one region: the provinces for the root ("" or -1), else the cities or counties
 * of the region with the given code or id.
 */
public class RegionPresenter {

    public void requestRegions(String parentCode, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentCode", parentCode);
        HttpCore.post("api/region/list", params, RegionSelectionResponse.class, requestCode, tag);
    }

    public void requestRegions(int parentId, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        HttpCore.post("api/region/list", params, RegionSelectionResponse.class, requestCode, tag);
    }
}
