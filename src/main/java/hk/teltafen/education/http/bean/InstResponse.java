/*
 * Unwraps one page of an enterprise's Inst rows. total is sent separately from records, which may
 * be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of an enterprise's institutions (branches).
 */
public class InstResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<Inst> records;

        public int getTotal() {
            return total;
        }

        public List<Inst> getRecords() {
            return records;
        }
    }
}
