package api;

import hk.teltafen.education.http.bean.MediaItemResponse;
import hk.teltafen.education.http.bean.TopicDetailResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * One topic: its cover, title and description, and its posts page by page.
 */
public class TopicApi {

    public void requestTopicDetail(int topicId, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", topicId);
        HttpCore.post("api/topic/detail", params, TopicDetailResponse.class, requestCode, tag);
    }

    /** The topic's posts, newest first; type -1 all, 0 videos, 1 pictures. */
    public void requestTopicMedia(int topicId, int type, int page, int size, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("type", type);
        params.put("pageNo", page);
        params.put("pageSize", size);
        HttpCore.post("api/topic/media", params, MediaItemResponse.class, requestCode, tag);
    }
}
