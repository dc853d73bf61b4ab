package hk.teltafen.education.http.bean;

/**
 * One institution offered on the select-institution screen.
 */
public class InstitutionSelect {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
