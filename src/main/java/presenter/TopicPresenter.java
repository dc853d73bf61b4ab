package presenter;

import hk.teltafen.education.http.bean.EnterpriseResponse;
import hk.teltafen.education.http.bean.TopListResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Topic lists: the topics by weight, page by page (a page below 1 is the first), and the institutions
 * a post can be tied to.
 */
public class TopicPresenter {

    public void loadTopicList(int page, int size, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", size);
        HttpCore.post("api/topic/list", params, TopListResponse.class, requestCode, tag);
    }

    public void loadEnterprises(int requestCode, long tag) {
        HttpCore.post("api/post/enterprises", null, EnterpriseResponse.class, requestCode, tag);
    }
}
