/*
 * Unwraps one page of ClassData rows. total is its own field and is not counted from records, and
 * records may be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of an institution's classes.
 */
public class ClassResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<ClassData> records;

        public int getTotal() {
            return total;
        }

        public List<ClassData> getRecords() {
            return records;
        }
    }
}
