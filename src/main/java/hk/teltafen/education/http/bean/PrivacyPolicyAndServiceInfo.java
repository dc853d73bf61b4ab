package hk.teltafen.education.http.bean;

/**
 * One agreement text (user service agreement or privacy policy) as HTML.
 */
public class PrivacyPolicyAndServiceInfo {
    public int id;
    public int type;
    public String title;
    public String content;

    public String getContent() {
        return content;
    }
}
