/*
 * Wraps one upload result in the shared response type; getData returns the payload as stored, so
 * it is null when none was set.
 */
package hk.teltafen.education.http.bean;

public class FileUploadResponse extends BaseResponse {

    public FileUpload data;

    public FileUpload getData() {
        return data;
    }

    public void setData(FileUpload data) {
        this.data = data;
    }
}
