package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * The newest version of the app: its number, notes, download address and whether it is forced.
 */
public class AppInfo implements Serializable {
    public String version;
    public String description;
    public String url;
    public boolean force;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
