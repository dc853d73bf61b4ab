package hk.teltafen.education.http.bean;

/**
 * One entry of the player's play list: a title and the URL it plays.
 */
public class Item {
    public String title;
    public String playUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
