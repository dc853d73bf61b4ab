package hk.teltafen.education.http.bean;

/**
 * The fields of a child that CompleteInfoActivity completes: id card, region codes, street address and
 * school. A null field is not sent and the server keeps its value.
 */
public class ChildrenInfo {
    public int id;
    public String idcard;
    public String province;
    public String city;
    public String county;
    public String address;
    public String school;

    public void setId(int id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
