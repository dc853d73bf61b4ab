package request;

import hk.teltafen.education.http.bean.CommonResponse;
import hk.teltafen.education.http.bean.TencentCosConfigResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishing a post: the upload credentials for the cloud storage, then the post with the URLs of
 * its uploaded files.
 */
public class IssueRequest {

    public void requestCosConfig(int type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpCore.post("api/post/cosConfig", params, TencentCosConfigResponse.class, requestCode, tag);
    }

    /**
     * @param type  0 a video, 1 pictures
     * @param files the uploaded files' URLs, comma separated
     */
    public void publishIssue(int entrId, String content, int totalSize, int topicId, int type, double lat, double lng,
                             String files, String poiName, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("entrId", entrId);
        params.put("content", content);
        params.put("totalSize", totalSize);
        params.put("topicId", topicId);
        params.put("type", type);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("files", files);
        params.put("poiName", poiName);
        HttpCore.post("api/post/publish", params, CommonResponse.class, requestCode, tag);
    }
}
