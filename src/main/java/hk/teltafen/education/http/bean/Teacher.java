package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * A teacher of an institution, as listed (passed between screens in a list extra).
 */
public class Teacher implements Serializable {
    public int id;
    public String name;
    public String content;
    public Float score;
    public int vote;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public Float getScore() {
        return score;
    }

    public int getVote() {
        return vote;
    }
}
