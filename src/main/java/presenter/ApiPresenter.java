package presenter;

import hk.teltafen.education.http.bean.BusinessInformationResponse;
import hk.teltafen.education.http.bean.RiskAccountResponse;
import hk.teltafen.education.http.bean.SafetyInsuranceResponse;

import java.util.HashMap;
import java.util.Map;

import request.HttpCore;

/**
 * Requests about one institution's registration and safety records.
 */
public class ApiPresenter {

    public void requestBusinessInformation(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/businessInfo", entr(entrId), BusinessInformationResponse.class, requestCode, tag);
    }

    public void getRiskAccount(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/riskAccount", entr(entrId), RiskAccountResponse.class, requestCode, tag);
    }

    public void getSafetyInsurance(int entrId, int requestCode, long tag) {
        HttpCore.post("api/enterprise/safetyInsurance", entr(entrId), SafetyInsuranceResponse.class, requestCode, tag);
    }

    static Map<String, Object> entr(int entrId) {
        Map<String, Object> params = new HashMap<>();
        params.put("entrId", entrId);
        return params;
    }
}
