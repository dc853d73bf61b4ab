package hk.teltafen.education.http.bean;

/**
 * One attendance record of a child in a class: when, and the state (正常, 迟到, 缺勤, 请假).
 */
public class Attendance {
    public int id;
    public int studentId;
    public int classesId;
    public String className;
    public long attendanceTime;
    public int state;
    public String stateName;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className == null ? "" : className;
    }

    public long getAttendanceTime() {
        return attendanceTime;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName == null ? "" : stateName;
    }
}
