package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * A child's evaluations (综合评价) by the institutions that teach it.
 */
public class ChildReportResponse extends BaseResponse {
    public List<Report> data;

    public List<Report> getData() {
        return data;
    }

    public static class Report {
        public int id;
        public String entrName;
        public String teacher;
        public int score;
        public String comment;
        public String time;
    }
}
