// Part of the stand-in for the app's server (see StubServer): comments on institutions with replies and pictures, environment images (group B).
package stubserver;

public class CommentRoutes {

    static void register(Routes r) {
    }
}
