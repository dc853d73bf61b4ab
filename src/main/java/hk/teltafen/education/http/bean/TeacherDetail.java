package hk.teltafen.education.http.bean;

/**
 * A teacher's detail: name, intro texts, score, votes and whether the user has scored them.
 */
public class TeacherDetail {
    public String name;
    public String content;
    public String description;
    /**
     * Boxed, so an unscored teacher reads as null; callers check it before unboxing.
     */
    public Float score;
    public int vote;
    /**
     * -1 hides the score row, 1 means the user has scored.
     */
    public int scoreState;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public Float getScore() {
        return score;
    }

    public int getScoreState() {
        return scoreState;
    }

    public int getVote() {
        return vote;
    }

    public void setScoreState(int scoreState) {
        this.scoreState = scoreState;
    }
}
