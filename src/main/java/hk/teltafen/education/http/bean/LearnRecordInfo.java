package hk.teltafen.education.http.bean;

/**
 * One learning record from the server: the course watched and when (epoch millis).
 */
public class LearnRecordInfo {
    public int courseId;
    public long updateTime;
    /** The course's name, shown in the record row. */
    public String courseName;

    public int getCourseId() {
        return courseId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getCourseName() {
        return courseName == null ? "" : courseName;
    }
}
