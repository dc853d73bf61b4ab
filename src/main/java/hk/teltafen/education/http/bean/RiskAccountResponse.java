/*
 * Pairs the base response with one RiskAccount payload, which stays null if absent.
 */
package hk.teltafen.education.http.bean;

public class RiskAccountResponse extends BaseResponse{

    public RiskAccount data;

    public RiskAccount getData() {
        return data;
    }

    public void setData(RiskAccount data) {
        this.data = data;
    }
}
