/*
 * Holds a regulatory state code and a first payment time, and never returns null for the time.
 */
package hk.teltafen.education.http.bean;

public class RiskAccount {
    public int regulatoryState;
    public String firstPaymentTime;

    public String getFirstPaymentTime() {
        // Checks for null again because a direct write to the public field skips the setter.
        return firstPaymentTime == null ? "" : firstPaymentTime;
    }

    public int getRegulatoryState() {
        return regulatoryState;
    }

    public void setFirstPaymentTime(String firstPaymentTime) {
        this.firstPaymentTime = firstPaymentTime == null ? "" : firstPaymentTime;
    }

    public void setRegulatoryState(int regulatoryState) {
        this.regulatoryState = regulatoryState;
    }
}
