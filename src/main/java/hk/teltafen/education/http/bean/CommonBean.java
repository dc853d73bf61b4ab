/*
 * Generic response that adds a payload of any type T, held in uiData, to BaseResponse.
 */
package hk.teltafen.education.http.bean;

public class CommonBean<T> extends BaseResponse {
    public T uiData;

    public T getUiData() {
        return uiData;
    }

    public void setUiData(T uiData) {
        this.uiData = uiData;
    }
}
