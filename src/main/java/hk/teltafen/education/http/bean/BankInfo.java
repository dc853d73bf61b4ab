/*
 * Holds one bank entry record under the same accessor rules as the other beans. String getters and
 * setters map null to "", and int fields pass straight through and read 0 until set. All fields
 * are public, so a direct write can leave a String field null, and only its getter then returns
 * "".
 */
package hk.teltafen.education.http.bean;

public class BankInfo {

    public String areaCode;
    public String areaNo;
    public int createdBy;
    public String hno;
    public int id;
    public int levels;
    public String lhhh;
    public String name;
    public int pid;
    public String pname;
    public int state;
    public int type;

    /**
     * Example: areaCode null gives "" and areaCode "" also gives "", so the two cases cannot be
     * told apart through this getter.
     */
    public String getAreaCode() {
        return areaCode == null ? "" : areaCode;
    }

    public String getAreaNo() {
        return areaNo == null ? "" : areaNo;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getHno() {
        return hno == null ? "" : hno;
    }

    public int getId() {
        return id;
    }

    public int getLevels() {
        return levels;
    }

    public String getLhhh() {
        return lhhh == null ? "" : lhhh;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Plain int; an unset value reads 0.
     */
    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname == null ? "" : pname;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    /**
     * Storing "" for null means a later direct read of the field also sees "", not null.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode == null ? "" : areaCode;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo == null ? "" : areaNo;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setHno(String hno) {
        this.hno = hno == null ? "" : hno;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public void setLhhh(String lhhh) {
        this.lhhh = lhhh == null ? "" : lhhh;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname == null ? "" : pname;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
