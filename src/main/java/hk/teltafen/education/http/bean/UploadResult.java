/*
 * Tracks one picked LocalMedia item with two flags, isUpload and isSuccess, and a urlPath.
 */
package hk.teltafen.education.http.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class UploadResult {
    public LocalMedia localMedia;
    /**
     * Both flags default to false and are set separately, so any combination of them can occur.
     */
    public boolean isUpload;
    public boolean isSuccess;
    public String urlPath;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    /**
     * urlPath stays null until set, and no accessor links it to the flags.
     */
    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
