/*
 * Unwraps one page of Info items. records may be null, and total is read as sent rather than
 * counted.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of published information items.
 */
public class InfoResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<Info> records;

        public int getTotal() {
            return total;
        }

        public List<Info> getRecords() {
            return records;
        }
    }
}
