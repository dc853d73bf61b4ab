// Part of the stand-in for the app's server (see StubServer): the users (parents, institutions' staff),
// the domain "users" (stubs/data/users.json). Other domains refer to a user by id.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class Users {
    public List<User> users = new ArrayList<>();

    public static class User {
        public int id;
        public String phone;
        public String nickname;
        public String avatar;
        public int gender;
        public int roleType;
        public String address;
        // The parent's profile (ChildRoutes): signature and region.
        public String personalSignature;
        public String province, city, county, provinceName, cityName, countyName;
    }

    public static Users of(Store store) {
        return store.domain("users", Users.class);
    }

    public synchronized User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }
}
