package hk.teltafen.education.http.bean;

/**
 * The answer to a new comment: data is the stored comment's id.
 */
public class CommentsResponse extends BaseResponse {
    public String data;

    public String getData() {
        return data;
    }
}
