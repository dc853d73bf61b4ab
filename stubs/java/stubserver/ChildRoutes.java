// Part of the stand-in for the app's server (see StubServer): the parent's profile, children, archives, training records, reports, attendance (group G).
package stubserver;

public class ChildRoutes {

    static void register(Routes r) {
    }
}
