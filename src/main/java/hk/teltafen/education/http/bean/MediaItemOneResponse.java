/*
 * Response carrying a single MediaItem in data plus an int shareType, both plain fields read
 * through getters that do no checks.
 */
package hk.teltafen.education.http.bean;

public class MediaItemOneResponse extends BaseResponse {
    public MediaItem data;
    public int shareType;

    public MediaItem getData() {
        return data;
    }

    public int getShareType() {
        return shareType;
    }

    public void setData(MediaItem data) {
        this.data = data;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
