package hk.teltafen.education.http.bean;

/**
 * The answer to a like (vote): data is the new count of likes.
 */
public class VoteNumResponse extends BaseResponse {
    public int data;

    public int getData() {
        return data;
    }
}
