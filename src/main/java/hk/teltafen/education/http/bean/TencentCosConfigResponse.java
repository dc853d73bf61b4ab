/*
 * Pairs the base response with one TencentCosConfigData payload, which is null when not set.
 */
package hk.teltafen.education.http.bean;

public class TencentCosConfigResponse extends BaseResponse {


    public TencentCosConfigData data;

    public TencentCosConfigData getData() {
        return data;
    }

    public void setData(TencentCosConfigData data) {
        this.data = data;
    }
}
