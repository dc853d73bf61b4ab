/*
 * Wraps a single help entry in the shared response type; getData returns null if no entry was set.
 */
package hk.teltafen.education.http.bean;

public class HelpDetailResponse extends BaseResponse {

    public HelpItem data;

    public HelpItem getData() {
        return data;
    }

    public void setData(HelpItem data) {
        this.data = data;
    }
}
