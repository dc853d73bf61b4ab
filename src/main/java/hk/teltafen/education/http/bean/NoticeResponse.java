package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * The notice categories with their unread counts.
 */
public class NoticeResponse extends BaseResponse {
    public List<Notice> data;

    public List<Notice> getData() {
        return data;
    }
}
