// Part of the stand-in for the app's server (see StubServer): institutions, their branches, classes, class days, teachers and evaluations (group A).
package stubserver;

public class InstitutionRoutes {

    static void register(Routes r) {
    }
}
