// Part of the stand-in for the app's server (see StubServer): an institution's business information,
// risk account and safety insurance.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnterpriseRoutes {

    static void register(Routes r) {
        r.api("api/enterprise/businessInfo", EnterpriseRoutes::businessInfo);
        r.api("api/enterprise/riskAccount", EnterpriseRoutes::riskAccount);
        r.api("api/enterprise/safetyInsurance", EnterpriseRoutes::safetyInsurance);
    }

    /** The institution named by entrId, or a 404 failure. */
    static Store.Enterprise enterprise(Req req) {
        Store.Enterprise e = req.store.enterprise(req.requireInt("entrId"));
        if (e == null) throw new Reply.Failure(Reply.fail(404, "机构不存在"));
        return e;
    }

    static Reply businessInfo(Req req) {
        Store.Enterprise e = enterprise(req);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entrId", e.entrId);
        m.put("name", e.name);
        m.put("uscc", e.uscc);
        m.put("legalPerson", e.legalPerson);
        m.put("registeredCapital", e.registeredCapital);
        m.put("establishedTime", Store.dayMillis(e.establishedTime));
        m.put("beginingDate", Store.dayMillis(e.beginingDate));
        m.put("endingDate", Store.dayMillis(e.endingDate));
        m.put("fullAddr", e.fullAddr);
        m.put("address", e.address);
        m.put("businessLicense", req.url(e.businessLicense));
        m.put("nature", e.nature);
        return Reply.ok(m);
    }

    /** RiskAccount {regulatoryState, firstPaymentTime}; data null when the institution has none. */
    static Reply riskAccount(Req req) {
        Store.RiskAccount a = enterprise(req).riskAccount;
        if (a == null) return Reply.ok(null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("regulatoryState", a.regulatoryState);
        m.put("firstPaymentTime", a.firstPaymentTime);
        return Reply.ok(m);
    }

    /** SafetyInsurance; the bean's field is spelled "InsuranceProductName" (capital I). Null when none. */
    static Reply safetyInsurance(Req req) {
        Store.Insurance i = enterprise(req).safetyInsurance;
        if (i == null) return Reply.ok(null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("insuranceStatus", i.insuranceStatus);
        m.put("InsuranceProductName", i.insuranceProductName);
        m.put("firstDeductionTime", i.firstDeductionTime);
        return Reply.ok(m);
    }
}
