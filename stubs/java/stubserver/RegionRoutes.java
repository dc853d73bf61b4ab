// Part of the stand-in for the app's server (see StubServer): regions, banners, white and black lists, training places, institution search, information, reports and complaint records (group D).
package stubserver;

public class RegionRoutes {

    static void register(Routes r) {
    }
}
