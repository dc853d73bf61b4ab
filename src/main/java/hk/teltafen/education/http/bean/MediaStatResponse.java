/*
 * Response whose data field holds one MediaStat, which is null until set.
 */
package hk.teltafen.education.http.bean;

public class MediaStatResponse extends BaseResponse {
    public MediaStat data;

    public MediaStat getData() {
        return data;
    }

    public void setData(MediaStat data) {
        this.data = data;
    }
}
