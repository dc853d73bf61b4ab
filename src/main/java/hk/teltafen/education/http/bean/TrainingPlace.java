/*
 * Holds a name, a logo and an insurance company name, each stored and returned as an empty string
 * instead of null.
 */
package hk.teltafen.education.http.bean;

public class TrainingPlace {

    public String name;
    public String logo;
    public String insuranceCompanyName;

    public String getName() {
        // The getters repeat the setters' null check because a direct write to a public field
        // skips the setters.
        return name == null ? "" : name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName == null ? "" : insuranceCompanyName;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setLogo(String logo) {
        this.logo = logo == null ? "" : logo;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName == null ? "" : insuranceCompanyName;
    }
}
