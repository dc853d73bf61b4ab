/*
 * Holds an institution's party branch as read from the server, Serializable so an instance can be
 * written with Java serialization.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * An institution's party branch.
 */
public class PartyBranchBean implements Serializable {
    public String name;
    public String parentOrganizationName;
    public long establishTime;
    public String tel;

    /**
     * Only this getter turns null into an empty string; the other getters return the field as
     * stored, possibly null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getParentOrganizationName() {
        return parentOrganizationName;
    }

    public long getEstablishTime() {
        return establishTime;
    }

    public String getTel() {
        return tel;
    }
}
