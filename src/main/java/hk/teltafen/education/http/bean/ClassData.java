/*
 * Holds one class's summary values in public fields with matching getters and setters, and is
 * Serializable so instances can go through Java object serialization. Only the name accessors
 * change a value: they map null to an empty string on both read and write.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

public class ClassData implements Serializable {
    public int id ;
    public String name;
    public int vote;
    public int instSubId;
    /**
     * Boxed Float, so it is null until a score is set; unboxing a null to float throws
     * NullPointerException, so check it before doing arithmetic.
     */
    public Float avgScore;
    public int discussNum;
    public boolean faceTrain;
    public boolean offlineTrain;

    public Float getAvgScore() {
        return avgScore;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public int getId() {
        return id;
    }

    public int getInstSubId() {
        return instSubId;
    }

    /**
     * Checks for null again because the public field can be assigned directly, which skips the
     * conversion in setName.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public int getVote() {
        return vote;
    }

    public boolean isFaceTrain() {
        return faceTrain;
    }

    public boolean isOfflineTrain() {
        return offlineTrain;
    }

    public void setAvgScore(Float avgScore) {
        this.avgScore = avgScore;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public void setFaceTrain(boolean faceTrain) {
        this.faceTrain = faceTrain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstSubId(int instSubId) {
        this.instSubId = instSubId;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setOfflineTrain(boolean offlineTrain) {
        this.offlineTrain = offlineTrain;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
