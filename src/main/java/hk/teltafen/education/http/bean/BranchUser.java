/*
 * Holds a branch member's name and position. It is Serializable, so it can be passed as a
 * Serializable extra, and both getters turn null into an empty string.
 */
package hk.teltafen.education.http.bean;

import java.io.Serializable;

/**
 * A member of an institution's party branch.
 */
public class BranchUser implements Serializable {
    public String name;
    public String positionName;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPositionName() {
        return positionName == null ? "" : positionName;
    }
}
