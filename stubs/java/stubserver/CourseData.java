// Part of the stand-in for the app's server (see StubServer): courses, grades and subjects, joined courses,
// learn records and follows of institutions, loaded from stubs/data/courses.json.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class CourseData {
    public List<Named> grades = new ArrayList<>();
    public List<Named> subjects = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Joined> joined = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();

    public static class Named {
        public int id;
        public String name;
    }

    public static class Course {
        public int id;
        public String name;
        public int grade;
        public int subject;
        public int entrId;
        public String speaker;
        public String description;
        public String url;
        public String cover;
        public boolean free;
        public int showNum;
        public boolean recommend;
        public int sort;
        public String createTime;
    }

    public static class Joined {
        public int userId;
        public int courseId;
        public long time;
    }

    public static class Record {
        public int userId;
        public int courseId;
        public long updateTime;
    }

    public static class Follow {
        public int userId;
        public int entrId;
    }

    static CourseData of(Store store) {
        return store.domain("courses", CourseData.class);
    }

    Course course(int id) {
        for (Course c : courses) if (c.id == id) return c;
        return null;
    }

    String name(List<Named> list, int id) {
        for (Named n : list) if (n.id == id) return n.name;
        return "";
    }

    Joined joined(int userId, int courseId) {
        for (Joined j : joined) if (j.userId == userId && j.courseId == courseId) return j;
        return null;
    }

    boolean follows(int userId, int entrId) {
        for (Follow f : follows) if (f.userId == userId && f.entrId == entrId) return true;
        return false;
    }
}
