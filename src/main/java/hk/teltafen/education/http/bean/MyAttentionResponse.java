/*
 * Carries one page of MyAttention rows from the server: data.total counts the rows across all
 * pages, while data.records holds only this page's rows.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of MyAttention rows: data {total, records}.
 */
public class MyAttentionResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<MyAttention> records;

        public int getTotal() {
            return total;
        }

        public List<MyAttention> getRecords() {
            return records;
        }
    }
}
