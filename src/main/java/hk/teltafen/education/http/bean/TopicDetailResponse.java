/*
 * Pairs the base response with one TopicListData payload and a success flag that defaults to false
 * when absent.
 */
package hk.teltafen.education.http.bean;

public class TopicDetailResponse extends BaseResponse{

    public boolean success;
    public TopicListData data;

    public boolean isSuccess() {
        return success;
    }

    public TopicListData getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(TopicListData data) {
        this.data = data;
    }


}
