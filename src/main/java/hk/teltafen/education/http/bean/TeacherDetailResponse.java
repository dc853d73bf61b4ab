/*
 * Pairs the base response with one TeacherDetail payload, which is null when not set.
 */
package hk.teltafen.education.http.bean;

public class TeacherDetailResponse extends BaseResponse {

    public TeacherDetail data;

    public TeacherDetail getData() {
        return data;
    }

    public void setData(TeacherDetail data) {
        this.data = data;
    }
}
