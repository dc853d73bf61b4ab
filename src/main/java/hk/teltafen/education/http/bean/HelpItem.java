package hk.teltafen.education.http.bean;

/**
 * One help article with its HTML text.
 */
public class HelpItem {
    public int id;
    public String title;
    public String content;

    public String getContent() {
        return content;
    }
}
