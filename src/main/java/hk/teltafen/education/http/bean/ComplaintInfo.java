package hk.teltafen.education.http.bean;

/**
 * A complaint (type 5) or suggestion (type 6) as the parent submits it.
 */
public class ComplaintInfo {
    // ---- H: the fields the complaint and suggestion forms set ----
    public int type;
    public int instSubId;
    public int studentId;
    public String tags;
    public String content;
    public String contacts;
    public String tel;
    public String attachment;

    public void setType(int type) {
        this.type = type;
    }

    public void setInstSubId(int instSubId) {
        this.instSubId = instSubId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTags(String tags) {
        this.tags = tags;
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
