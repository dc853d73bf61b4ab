/*
 * One notice category with a code, a name, an icon id and an unread count. The two string fields
 * read back as an empty string when null, and their setters store an empty string for null.
 */
package hk.teltafen.education.http.bean;

public class Notice {
    public String code;
    public int iconId;
    public String name;
    public int unreadNum;

    public String getCode() {
        return code == null ? "" : code;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
