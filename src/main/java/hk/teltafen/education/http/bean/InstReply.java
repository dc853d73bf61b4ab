/*
 * Holds one reply with text content, a long creation time and a String id; the id and content
 * accessors map null to an empty string, so an unset id reads as "" rather than null.
 */
package hk.teltafen.education.http.bean;

public class InstReply {
    public String content;
    public long createTime;
    public String id;

    public String getContent() {
        return content == null ? "" : content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }
}
