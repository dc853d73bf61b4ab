// Part of the stand-in for the app's server (see StubServer): messages by category, push settings, complaints and suggestions (group H).
package stubserver;

public class MessageRoutes {

    static void register(Routes r) {
    }
}
