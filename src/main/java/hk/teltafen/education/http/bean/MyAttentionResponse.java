package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of the users the signed-in user follows.
 */
public class MyAttentionResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<MyAttention> records;
        public int total;

        public List<MyAttention> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }
}
