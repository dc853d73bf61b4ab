/*
 * Response whose data field holds one PrivacyPolicyAndServiceInfo object, read and written through
 * a plain getter and setter.
 */
package hk.teltafen.education.http.bean;

public class PrivacyPolicyAndServiceInfoResponse extends BaseResponse {
    public PrivacyPolicyAndServiceInfo data;

    public PrivacyPolicyAndServiceInfo getData() {
        return data;
    }

    public void setData(PrivacyPolicyAndServiceInfo data) {
        this.data = data;
    }
}
