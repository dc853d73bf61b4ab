/*
 * Pairs the base response with one UserHomepageInfo payload, which is null when not set.
 */
package hk.teltafen.education.http.bean;

public class UserHomepageInfoResponse extends BaseResponse{


    public UserHomepageInfo data;

    public UserHomepageInfo getData() {
        return data;
    }

    public void setData(UserHomepageInfo data) {
        this.data = data;
    }


}
