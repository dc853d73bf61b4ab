/*
 * Carries one page of an institution's teachers: data.total counts teachers over all pages, and
 * data.records holds this page's Serializable Teacher rows.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of an institution's teachers.
 */
public class TeacherResponse extends BaseResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int total;
        public List<Teacher> records;

        public int getTotal() {
            return total;
        }

        public List<Teacher> getRecords() {
            return records;
        }
    }
}
