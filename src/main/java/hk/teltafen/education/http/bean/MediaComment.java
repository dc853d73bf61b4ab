package hk.teltafen.education.http.bean;

/**
 * Base of the comment list rows (parent, child, load-more): the comment id and its vote count.
 */
public class MediaComment {
    public String id;
    public int voteNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
