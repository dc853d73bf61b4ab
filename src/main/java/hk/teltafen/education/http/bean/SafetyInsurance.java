/*
 * Holds an insurance status flag, a product name and a first deduction time, each returned as
 * stored, including null.
 */
package hk.teltafen.education.http.bean;

public class SafetyInsurance {
    public boolean insuranceStatus;
    public String InsuranceProductName;
    public String firstDeductionTime;

    public String getFirstDeductionTime() {
        return firstDeductionTime;
    }

    public String getInsuranceProductName() {
        return InsuranceProductName;
    }

    public boolean isInsuranceStatus() {
        return insuranceStatus;
    }

    public void setFirstDeductionTime(String firstDeductionTime) {
        this.firstDeductionTime = firstDeductionTime;
    }

    public void setInsuranceProductName(String insuranceProductName) {
        // Assigns the capitalised field without this., since the parameter name differs from it in
        // case.
        InsuranceProductName = insuranceProductName;
    }

    public void setInsuranceStatus(boolean insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }
}
