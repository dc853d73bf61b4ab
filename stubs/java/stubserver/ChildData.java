// Part of the stand-in for the app's server (see StubServer): the domain "children" (stubs/data/children.json):
// the parents' children, their archives, training records, reports and attendance, and the verification
// codes of a phone change.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChildData {
    public List<Child> children = new ArrayList<>();
    public List<Archive> archives = new ArrayList<>();
    public List<TrainingRecord> trainingRecords = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Attendance> attendances = new ArrayList<>();
    /** Guardianship relations: id -> name (the dictionary's "guardianship"). */
    public Map<String, String> guardianship = new LinkedHashMap<>();
    /** Phone change: the codes issued, by user id. */
    public final transient Map<Integer, PhoneCode> phoneCodes = new LinkedHashMap<>();
    /** Users who verified their current phone and may bind a new one. */
    public final transient List<Integer> phoneVerified = new ArrayList<>();

    public static class Child {
        public int id;
        public int parentId;
        public String name;
        public int sex;
        public String idcard;
        public String birthday;
        public String province, city, county, provinceName, cityName, countyName;
        public String simpleAddress;
        public String school;
        public String guardian;
        public int guardianRef;
        public String guardianRefName;
        public String grardianConcat;
        public int entrId;
        public boolean isInstSubCreate;
        public String createTime;
    }

    /** One entry of a child's growth archive. */
    public static class Archive {
        public int id;
        public int studentId;
        public String title;
        public String content;
        public String time;
    }

    public static class TrainingRecord {
        public int id;
        public int studentId;
        public int entrId;
        public String className;
        public String courseName;
        public String content;
        public String time;
    }

    /** An institution's evaluation of a child. */
    public static class Report {
        public int id;
        public int studentId;
        public int entrId;
        public String teacher;
        public int score;
        public String comment;
        public String time;
    }

    public static class Attendance {
        public int id;
        public int studentId;
        public int classId;
        public String className;
        /** 1 present, 2 late, 3 absent, 4 leave. */
        public int state;
        public String time;
    }

    public static class PhoneCode {
        public final String phone;
        public final String code;

        PhoneCode(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    public static ChildData of(Store store) {
        return store.domain("children", ChildData.class);
    }

    public synchronized Child child(int id) {
        for (Child c : children) if (c.id == id) return c;
        return null;
    }
}
