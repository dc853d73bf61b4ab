// Part of the stand-in for the app's server (see StubServer): the institutions' data, read from
// <seed dir>/institution.json: institutions (an enterprise's branches, the training places among them),
// their classes and teachers, and, changed at run time, who liked or scored what. The comments on them are in comments.json.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstitutionData {
    public List<Branch> branches = new ArrayList<>();
    public List<ClassItem> classes = new ArrayList<>();
    public List<TeacherItem> teachers = new ArrayList<>();

    /** "type:targetId" -> the users who liked it (type 1 institution, 2 class, 3 teacher). */
    public Map<String, Set<Integer>> likes = new LinkedHashMap<>();
    /** "type:targetId" -> user id -> the stars given per score type. */
    public Map<String, Map<Integer, Map<String, Integer>>> scores = new LinkedHashMap<>();

    /**
     * An institution; keys are those of the app's InstitutionDetailResponse.Data (dates "yyyy-MM-dd",
     * province, city and county as region codes), with what the region's lists show of it.
     */
    public static class Branch {
        public int id;
        public int entrId;
        public String name;
        public String instName;
        public String logo;
        public String categoryName;
        public String province;
        public String city;
        public String county;
        public String address;
        public double latitude;
        public double longitude;
        /** The score and comment count it had before the ones users give here. */
        public float score;
        public int commentNum;
        public boolean online;
        /** -1 on no list, 0 the white list, 1 the black list. */
        public int listType = -1;
        public String reason;
        /** A training place: listed ahead of the institutions, not searched. */
        public boolean training;
        public String contact;
        public String announce;
        public String measures;
        public String intro;
        public String recruitTypeName;
        public String siteNatureName;
        public double siteSize;
        public int businessType;
        public int entrNature;
        public String establishedTime;
        public boolean haveBusinessInfo;
        public boolean haveRiskAccount;
        public boolean purchased;
        public String schoolLicense;
        public boolean schoolLicenseState;
        public boolean passedFireControlAccept;
        public PartyBranch partyBranch;
        public List<BranchUser> branchUserList = new ArrayList<>();
        public List<String> surrounds = new ArrayList<>();
        public List<String> environmentList = new ArrayList<>();
        public int vote;

        /** "instName（name）", or the name alone. */
        public String fullName() {
            return instName == null || instName.isEmpty() ? name : instName + "（" + name + "）";
        }
    }

    public static class PartyBranch {
        public String name;
        public String establishTime;
        public String parentOrganizationName;
        public String tel;
    }

    public static class BranchUser {
        public String name;
        public String positionName;
    }

    public static class ClassItem {
        public int id;
        public int instSubId;
        public String name;
        public int vote;
        public boolean faceTrain;
        public boolean offlineTrain;
        public String beginningDate;
        public String endingDate;
        public int duration;
        public int classTimes;
        public String specialDesc;
        public String gradeNames;
        public String trainingContent;
        public float price;
        public float trainingCost;
        public List<SchoolTime> schooltimeVOS = new ArrayList<>();
    }

    public static class SchoolTime {
        public int id;
        public int week;
        public String startTime;
        public String endTime;
    }

    public static class TeacherItem {
        public int id;
        public int instSubId;
        public String name;
        public String content;
        public String description;
        public int vote;
    }

    public Branch branch(int id) {
        for (Branch b : branches) if (b.id == id) return b;
        return null;
    }

    public ClassItem classItem(int id) {
        for (ClassItem c : classes) if (c.id == id) return c;
        return null;
    }

    public TeacherItem teacher(int id) {
        for (TeacherItem t : teachers) if (t.id == id) return t;
        return null;
    }

    public Set<Integer> likesOf(String key) {
        Set<Integer> s = likes.get(key);
        if (s == null) likes.put(key, s = new LinkedHashSet<>());
        return s;
    }

    public Map<Integer, Map<String, Integer>> scoresOf(String key) {
        Map<Integer, Map<String, Integer>> m = scores.get(key);
        if (m == null) scores.put(key, m = new LinkedHashMap<>());
        return m;
    }
}
