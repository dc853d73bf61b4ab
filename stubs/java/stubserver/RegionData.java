// Part of the stand-in for the app's server (see StubServer): the regions' data, read from stubs/data/region.json.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class RegionData {
    public List<Region> regions = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Information> information = new ArrayList<>();
    /** Complaints (type 5), suggestions (6) and reports (7) users sent. */
    public List<Complaint> complaints = new ArrayList<>();

    /** A province (parentId 0), city or county. */
    public static class Region {
        public int id;
        public String code;
        public String name;
        public int parentId;
    }

    public static class Banner {
        public int id;
        /** Where it shows (1: the institution tab). */
        public int position;
        public String title;
        public String image;
        public String link;
    }

    public static class Information {
        public int id;
        public String title;
        public String content;
        /** Picture URLs joined with ",". */
        public String banner;
        public int templateId;
        public String publisherName;
        public int viewNum;
        /** "yyyy-MM-dd". */
        public String day;
    }

    public static class Complaint {
        public int id;
        public int userId;
        public int type;
        public int instSubId;
        public String instSubName;
        public int studentId;
        public String tags;
        public String province;
        public String city;
        public String county;
        public String address;
        public String content;
        public String contacts;
        public String tel;
        public String attachment;
        public long createTime;
        public int status;
        public String reply;
    }
}
