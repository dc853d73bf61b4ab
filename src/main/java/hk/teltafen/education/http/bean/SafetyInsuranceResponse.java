/*
 * Pairs the base response with one SafetyInsurance payload, which is null when not set.
 */
package hk.teltafen.education.http.bean;

public class SafetyInsuranceResponse extends BaseResponse{


    public SafetyInsurance data;

    public SafetyInsurance getData() {
        return data;
    }

    public void setData(SafetyInsurance data) {
        this.data = data;
    }
}
