package request;

import hk.teltafen.education.http.bean.BaseResponse;
import hk.teltafen.education.http.bean.MessageListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of messages and notices.
 */
public class MessageRequest {

    // ---- group F: notices of comments, likes, fans and announcements ----

    /** One page of the notices of a type ("comments", "like", "follow", "ax"): MessageListResponse. */
    public void requestMessageList(String type, int page, int size, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", page);
        params.put("pageSize", size);
        HttpCore.post("api/notice/list", params, MessageListResponse.class, requestCode, tag);
    }

    /** Marks every notice of the type read. */
    public void markAllRead(String type, int requestCode, long tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpCore.post("api/notice/read", params, BaseResponse.class, requestCode, tag);
    }
}
