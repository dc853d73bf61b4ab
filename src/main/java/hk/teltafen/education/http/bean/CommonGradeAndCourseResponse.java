/*
 * Response carrying a list of Grade values and a success flag; getData returns the stored list,
 * which may be null, and success defaults to false.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class CommonGradeAndCourseResponse extends BaseResponse {
    public boolean success;
    public List<Grade> data;

    public List<Grade> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<Grade> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
