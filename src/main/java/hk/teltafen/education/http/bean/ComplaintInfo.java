/*
 * Collects the fields of one complaint, suggestion or report before sending. Callers fill it
 * through plain setters that neither check nor copy values. Fields never set stay null or 0.
 */
package hk.teltafen.education.http.bean;

/**
 * What a complaint, suggestion or report sends (type 5 complaint, 6 suggestion, 7 report).
 */
public class ComplaintInfo {
    /**
     * The setter accepts any int. Only the codes listed in the class comment have a stated
     * meaning.
     */
    public int type;
    public int instSubId;
    public String instSubName;
    public int studentId;
    /**
     * tags is a single String, and nothing here splits or joins it.
     */
    public String tags;
    /**
     * province, city and county are Strings set as given, with no check that they belong together.
     */
    public String province;
    public String city;
    public String county;
    public String address;
    public String content;
    public String contacts;
    public String tel;
    /** Uploaded picture URLs joined with ",". */
    public String attachment;

    public void setType(int type) {
        this.type = type;
    }

    public void setInstSubId(int instSubId) {
        this.instSubId = instSubId;
    }

    public void setInstSubName(String instSubName) {
        this.instSubName = instSubName;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTags(String tags) {
        this.tags = tags;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
