package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * One notice or message: its category, sub category ("text", "person", "topic", "comments", "like",
 * "follow" …), text, time (ms) and the parameters of what it is about.
 */
public class Message implements Serializable {
    public int id;
    public String category;
    public String subCategory;
    public String content;
    public long createTime;
    public boolean read;
    public Param param;

    public int getId() {
        return id;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Param getParam() {
        return param;
    }
}
