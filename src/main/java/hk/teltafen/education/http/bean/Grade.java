package hk.teltafen.education.http.bean;

/**
 * One grade or subject entry of the open-course filters.
 */
public class Grade {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
