/*
 * Unwraps one page of Fans rows. total comes as its own field and is not counted from records, and
 * records may be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of Fans rows: data {total, records}.
 */
public class FansResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<Fans> records;

        public int getTotal() {
            return total;
        }

        public List<Fans> getRecords() {
            return records;
        }
    }
}
