/*
 * Response carrying a list of SimpleEnterprise values and a success flag; getData returns the
 * stored list, which may be null, and success defaults to false.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class EnterpriseResponse extends BaseResponse {
    public boolean success;
    public List<SimpleEnterprise> data;
    public List<SimpleEnterprise> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<SimpleEnterprise> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
