package hk.teltafen.education.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of messages: data.total is the count of all messages of the category, data.records the page.
 */
public class MessageListResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("total")
        public int totalX;
        public List<Message> records;

        public int getTotalX() {
            return totalX;
        }

        public List<Message> getRecords() {
            return records;
        }
    }
}
