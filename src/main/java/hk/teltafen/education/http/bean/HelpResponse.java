/*
 * Wraps a page of help entries in the shared response type; getData may return null.
 */
package hk.teltafen.education.http.bean;

public class HelpResponse extends BaseResponse {

    public Help data;

    public Help getData() {
        return data;
    }

    public void setData(Help data) {
        this.data = data;
    }
}
