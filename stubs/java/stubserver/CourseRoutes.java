// Part of the stand-in for the app's server (see StubServer): courses, grades, course videos, learn records, follows of institutions (group C).
package stubserver;

public class CourseRoutes {

    static void register(Routes r) {
    }
}
