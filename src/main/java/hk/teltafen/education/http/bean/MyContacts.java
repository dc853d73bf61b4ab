/*
 * Holds one phone number. The getter and setter both turn null into an empty string, while
 * toString prints the raw field.
 */
package hk.teltafen.education.http.bean;

public class MyContacts {
    public String phone;

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    @Override
    public String toString() {
        return "MyContacts{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
