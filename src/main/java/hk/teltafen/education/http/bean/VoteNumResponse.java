package hk.teltafen.education.http.bean;

/**
 * The answer to a like: the new like count.
 */
public class VoteNumResponse extends BaseResponse {
    public int data;

    public int getData() {
        return data;
    }
}
