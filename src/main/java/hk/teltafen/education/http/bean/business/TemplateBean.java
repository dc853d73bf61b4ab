/*
 * Pairs an int id with a name. getName and setName turn null into "", and id defaults to 0.
 */
package hk.teltafen.education.http.bean.business;

public class TemplateBean  {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }
}
