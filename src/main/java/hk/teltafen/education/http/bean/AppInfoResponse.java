package hk.teltafen.education.http.bean;

/**
 * data: the newest version; url empty when the app is up to date.
 */
public class AppInfoResponse extends BaseResponse {
    public AppInfo data;

    public AppInfo getData() {
        return data;
    }
}
