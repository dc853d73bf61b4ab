// Part of the stand-in for the app's server (see StubServer): verification codes, sign-in, registration, binding, the app's version (group I).
package stubserver;

public class AccountRoutes {

    static void register(Routes r) {
    }
}
