// Part of the stand-in for the app's server (see StubServer): posts (media), topics, recommended and nearby posts, searches (group E).
package stubserver;

public class PostRoutes {

    static void register(Routes r) {
    }
}
