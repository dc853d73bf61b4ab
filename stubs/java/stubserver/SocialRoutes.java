// Part of the stand-in for the app's server (see StubServer): user home pages, works, likes, follows, fans, comments on posts, notices (group F).
package stubserver;

public class SocialRoutes {

    static void register(Routes r) {
    }
}
