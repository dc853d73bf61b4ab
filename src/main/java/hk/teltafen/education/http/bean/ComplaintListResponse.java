package hk.teltafen.education.http.bean;

/**
 * The answer to a record list request.
 */
public class ComplaintListResponse extends BaseResponse {
    public RecordData data;

    public RecordData getData() {
        return data;
    }
}
