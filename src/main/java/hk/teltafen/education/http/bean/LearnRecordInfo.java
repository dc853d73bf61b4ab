package hk.teltafen.education.http.bean;

/**
 * One learning record from the server: the course watched and when (epoch millis).
 */
public class LearnRecordInfo {
    public int courseId;
    public long updateTime;

    public int getCourseId() {
        return courseId;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
