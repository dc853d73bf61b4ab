/*
 * Extends BaseResponse with a single ClassDetail in data, which stays null until set.
 */
package hk.teltafen.education.http.bean;

public class ClassDetailResponse extends BaseResponse {

    public ClassDetail data ;

    public ClassDetail getData() {
        return data;
    }

    public void setData(ClassDetail data) {
        this.data = data;
    }
}
