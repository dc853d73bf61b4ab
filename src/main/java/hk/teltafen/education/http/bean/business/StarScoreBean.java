package hk.teltafen.education.http.bean.business;

/**
 * One item of a rating: the score type (a dictionary code) and the stars given to it.
 */
public class StarScoreBean {
    public String scoreType;
    public String name;
    public int score;

    public StarScoreBean(String scoreType, String name, int score) {
        this.scoreType = scoreType;
        this.name = name;
        this.score = score;
    }
}
