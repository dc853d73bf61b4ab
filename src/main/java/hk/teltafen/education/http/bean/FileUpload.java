/*
 * Carries an upload result as two strings, a download path and a prefix; both getters and setters
 * map null to an empty string, so concatenating getPrefix() and getDownloadPath() never puts the
 * text null into the result.
 */
package hk.teltafen.education.http.bean;

public class FileUpload {
    public String downloadPath;
    public String prefix;

    public String getDownloadPath() {
        return downloadPath == null ? "" : downloadPath;
    }

    public String getPrefix() {
        return prefix == null ? "" : prefix;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath == null ? "" : downloadPath;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }
}
