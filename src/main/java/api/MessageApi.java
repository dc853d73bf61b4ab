package api;

import hk.teltafen.education.http.bean.NoticeResponse;

import request.HttpCore;

/**
 * Requests of the message centre.
 */
public class MessageApi {

    /** The notice categories (ax, notify, comments, follow, like) with the signed-in user's unread counts. */
    public void requestNotices(int requestCode, long tag) {
        HttpCore.post("api/message/notices", null, NoticeResponse.class, requestCode, tag);
    }
}
