package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of Message rows: data {totalX, records}.
 */
public class MessageListResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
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
