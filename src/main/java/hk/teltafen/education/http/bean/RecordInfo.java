/*
 * Holds one complaint, suggestion or report record; its text getters turn a null field into an
 * empty string, and numeric fields left out by the server stay 0.
 */
package hk.teltafen.education.http.bean;

/**
 * One stored complaint, suggestion or report, as the record lists show it.
 */
public class RecordInfo {
    public int id;
    public int type;
    public String instSubName;
    public String address;
    public String content;
    public String attachment;
    public long createTime;
    /** 0 waiting, 1 handled. */
    public int status;
    public String reply;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getInstSubName() {
        return instSubName == null ? "" : instSubName;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Gives an empty string, never null, when there is no attachment, so callers test emptiness
     * rather than null.
     */
    public String getAttachment() {
        return attachment == null ? "" : attachment;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * A record whose status the server left out reads as 0, which means waiting.
     */
    public int getStatus() {
        return status;
    }

    public String getReply() {
        return reply == null ? "" : reply;
    }
}
