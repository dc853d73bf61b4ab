/*
 * Carries a child's training records as a plain list in data; each TrainingRecord exposes its
 * fields directly, without getters.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * A child's training records (追踪记录), newest last.
 */
public class TrainingRecordsResponse extends BaseResponse {
    public List<TrainingRecord> data;

    public List<TrainingRecord> getData() {
        return data;
    }

    public static class TrainingRecord {
        public int id;
        public String entrName;
        public String className;
        public String courseName;
        public String content;
        /**
         * The time is kept as the server's string and is not parsed into a number.
         */
        public String time;
    }
}
