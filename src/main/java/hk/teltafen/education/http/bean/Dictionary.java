/*
 * One dictionary entry: an int id plus code, name, qq, address and apkContacts text fields. Every
 * String accessor maps null to an empty string in both directions, so reading any text field never
 * returns null, even when the public field was assigned null directly.
 */
package hk.teltafen.education.http.bean;

public class Dictionary {

    /**
     * The only numeric field; it defaults to zero when unset.
     */
    public int id ;
    public String code;
    public String name;
    public String qq;
    public String address;
    public String apkContacts;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getApkContacts() {
        return apkContacts == null ? "" : apkContacts;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name  == null ? "" : name;
    }

    public String getQq() {
        return qq == null ? "" : qq;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public void setApkContacts(String apkContacts) {
        this.apkContacts = apkContacts == null ? "" : apkContacts;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setQq(String qq) {
        this.qq = qq == null ? "" : qq;
    }
}
