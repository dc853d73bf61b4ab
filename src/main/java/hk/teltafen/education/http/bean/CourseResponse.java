/*
 * Response carrying a list of Course values and a success flag; getData returns the stored list,
 * which may be null, and success defaults to false.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class CourseResponse extends BaseResponse {
    public boolean success;
    public List<Course> data;

    public List<Course> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<Course> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
