/*
 * Holds an id, name, nickname and an isEnough flag for an enterprise; only the nickname is
 * normalised from null to an empty string.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

public class SimpleEnterprise implements Serializable{

    public int id;
    public String name;
    public String nickname;
    public boolean isEnough;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        // Repeats the setter's null check because a direct write to the public field skips the
        // setter.
        return nickname == null ? "" : nickname;
    }

    public boolean isEnough() {
        return isEnough;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setEnough(boolean enough) {
        isEnough = enough;
    }
}
