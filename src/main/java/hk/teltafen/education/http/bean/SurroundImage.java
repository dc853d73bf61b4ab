package hk.teltafen.education.http.bean;

/**
 * One image or video of an institution's surroundings: its file name and saved URL.
 */
public class SurroundImage {
    public String fileName;
    public String saveUrl;

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public String getSaveUrl() {
        return saveUrl == null ? "" : saveUrl;
    }
}
