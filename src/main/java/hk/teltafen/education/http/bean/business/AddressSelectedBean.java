/*
 * Holds one chosen province, city and county, each as a String code, a name and an int id. String
 * getters and setters replace null with "", while the ids default to 0 when unset. The class is
 * Serializable, and every field is a String or an int. toString prints the codes and names but
 * leaves out all three ids.
 */
package hk.teltafen.education.http.bean.business;

import java.io.Serializable;

public class AddressSelectedBean implements Serializable {
    /**
     * Code and name for each level are separate fields. The class does not check that a code
     * matches its name, or that the city and county belong to the chosen province.
     */
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String countyCode;
    public String countyName;

    /**
     * The int ids are set apart from the String codes, and 0 is both the default and a value a
     * setter can store, so a 0 does not by itself mean nothing was chosen.
     */
    public int provinceId;
    public int cityId;
    public int countyId;

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getCountyCode() {
        return countyCode == null ? "" : countyCode;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName == null ? "" : countyName;
    }

    public String getProvinceCode() {
        return provinceCode == null ? "" : provinceCode;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName == null ? "" : cityName;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode == null ? "" : countyCode;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName == null ? "" : countyName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode == null ? "" : provinceCode;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName == null ? "" : provinceName;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null code or name prints as null rather than "", and
        // none of the id fields appear.
        return "AddressSelectedBean{" +
                "provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", countyCode='" + countyCode + '\'' +
                ", countyName='" + countyName + '\'' +
                '}';
    }
}
