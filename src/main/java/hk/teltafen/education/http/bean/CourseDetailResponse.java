/*
 * Extends BaseResponse with a single Course in data, which stays null until set.
 */
package hk.teltafen.education.http.bean;

public class CourseDetailResponse extends BaseResponse {

    public Course data ;

    public Course getData() {
        return data;
    }

    public void setData(Course data) {
        this.data = data;
    }
}
