package hk.teltafen.education.http.bean;

/**
 * One attendance record of a child in a class: when ("yyyy-MM-dd HH:mm"), and the state, an id of
 * the dictionary's attendance_state (1 正常, 2 迟到, 3 缺勤, 4 请假).
 */
public class Attendance {
    public int id;
    public int classId;
    public String className;
    public int state;
    public String time;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className == null ? "" : className;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time == null ? "" : time;
    }
}
