package presenter;

import hk.teltafen.education.http.bean.HelpDetailResponse;
import hk.teltafen.education.http.bean.HelpImageListResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests of the help centre.
 */
public class HelpPresenter {

    /**
     * @param grouped true: the categories with their entries; false: the categories and, in
     *                resultData, all entries in one list
     */
    public void requestImageLists(boolean grouped, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("grouped", grouped);
        HttpCore.post("api/help/images", params, HelpImageListResponse.class, requestCode, tag);
    }

    public void requestDetail(int id, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpCore.post("api/help/detail", params, HelpDetailResponse.class, requestCode, tag);
    }
}
