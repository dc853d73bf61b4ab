/*
 * Wraps a list of Attendance records, and data may be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class AttendanceResponse extends BaseResponse {
    public List<Attendance> data;

    public List<Attendance> getData() {
        return data;
    }
}
