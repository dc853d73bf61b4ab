package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * One message of a notice category (notify, ax, comments, follow, like): its text, sender, time,
 * read state and, for actionable ones, the subCategory ("confirm", "attendance", "text", "person",
 * "topic" ...) and the ids in param.
 */
public class Message implements Serializable {
    public int id;
    public String category;
    public String subCategory;
    public String title;
    public String content;
    public String sender;
    public long createTime;
    public boolean read;
    public Param param;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public String getSubCategory() {
        return subCategory == null ? "" : subCategory;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getSender() {
        return sender == null ? "" : sender;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Param getParam() {
        return param;
    }
}
