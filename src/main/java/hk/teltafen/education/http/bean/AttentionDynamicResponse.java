package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of the posts of the users the signed-in user follows.
 */
public class AttentionDynamicResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<AttentionDynamic> records;
        public int total;

        public List<AttentionDynamic> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }
}
