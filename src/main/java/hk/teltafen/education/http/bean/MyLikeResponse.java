/*
 * Carries one page of MyLike rows: data.total counts the matching rows across all pages, while
 * data.records holds only the rows of this page.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of MyLike rows: data {total, records}.
 */
public class MyLikeResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<MyLike> records;

        public int getTotal() {
            return total;
        }

        public List<MyLike> getRecords() {
            return records;
        }
    }
}
