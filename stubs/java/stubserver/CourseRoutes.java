// Part of the stand-in for the app's server (see StubServer): courses, grades, course videos, learn records, follows of institutions.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseRoutes {

    static void register(Routes r) {
        r.api("api/course/list", CourseRoutes::list);
        r.api("api/course/enterprise", CourseRoutes::enterprise);
        r.api("api/course/open", CourseRoutes::open);
        r.api("api/course/grades", req -> Reply.ok(CourseData.of(req.store).grades));
        r.api("api/course/subjects", req -> Reply.ok(CourseData.of(req.store).subjects));
        r.api("api/course/mine", CourseRoutes::mine);
        r.api("api/course/quit", CourseRoutes::quit);
        r.api("api/course/join", CourseRoutes::join);
        r.api("api/course/detail", CourseRoutes::detail);
        r.api("api/course/view", CourseRoutes::view);
        r.api("api/course/records", CourseRoutes::records);
        r.api("api/course/follow", CourseRoutes::follow);
    }

    /** kind 0: the recommended courses by sort; kind 1: the ten latest courses. */
    static Reply list(Req req) {
        CourseData d = CourseData.of(req.store);
        int kind = req.intParam("kind", 1);
        List<CourseData.Course> out = new ArrayList<>();
        synchronized (d) {
            for (CourseData.Course c : d.courses) if (kind != 0 || c.recommend) out.add(c);
            if (kind != 0) {
                out.sort(Comparator.comparing((CourseData.Course c) -> c.createTime).reversed());
                out = Req.page(out, 1, 10);
            } else {
                out.sort(Comparator.comparingInt((CourseData.Course c) -> c.sort));
            }
            return Reply.ok(json(req, d, out));
        }
    }

    static Reply enterprise(Req req) {
        return filtered(req, req.intParam("entrId", -1), -1, -1);
    }

    static Reply open(Req req) {
        return filtered(req, req.intParam("entrId", -1), req.intParam("grade", -1), req.intParam("subject", -1));
    }

    /** Courses by sort, each filter -1 for any, paged by page/size. */
    static Reply filtered(Req req, int entrId, int grade, int subject) {
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            List<CourseData.Course> all = new ArrayList<>();
            for (CourseData.Course c : d.courses) {
                if ((entrId == -1 || c.entrId == entrId) && (grade == -1 || c.grade == grade)
                        && (subject == -1 || c.subject == subject)) all.add(c);
            }
            all.sort(Comparator.comparingInt((CourseData.Course c) -> c.sort).thenComparingInt(c -> c.id));
            return Reply.ok(page(req, all, json(req, d, Req.page(all, req.intParam("page", 1), req.intParam("size", 20)))));
        }
    }

    /** The user's joined courses, latest joined first. */
    static Reply mine(Req req) {
        int user = req.requireUser();
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            List<CourseData.Joined> joined = new ArrayList<>();
            for (CourseData.Joined j : d.joined) if (j.userId == user && d.course(j.courseId) != null) joined.add(j);
            joined.sort(Comparator.comparingLong((CourseData.Joined j) -> j.time).reversed());
            List<CourseData.Course> all = new ArrayList<>();
            for (CourseData.Joined j : joined) all.add(d.course(j.courseId));
            return Reply.ok(page(req, all, json(req, d, Req.page(all, req.intParam("page", 1), req.intParam("size", 10)))));
        }
    }

    static Reply quit(Req req) {
        int user = req.requireUser();
        CourseData d = CourseData.of(req.store);
        List<Integer> ids = new ArrayList<>();
        for (String s : req.require("ids").split(",")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                return Reply.fail(400, "参数 ids 无效");
            }
        }
        synchronized (d) {
            d.joined.removeIf(j -> j.userId == user && ids.contains(j.courseId));
        }
        return Reply.ok(null);
    }

    static Reply join(Req req) {
        int user = req.requireUser();
        int id = req.requireInt("id");
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            if (d.course(id) == null) return Reply.fail(404, "课程不存在");
            if (d.joined(user, id) == null) {
                CourseData.Joined j = new CourseData.Joined();
                j.userId = user;
                j.courseId = id;
                j.time = System.currentTimeMillis();
                d.joined.add(j);
            }
        }
        return Reply.ok(null);
    }

    static Reply detail(Req req) {
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            CourseData.Course c = d.course(req.requireInt("id"));
            if (c == null) return Reply.fail(404, "课程不存在");
            return Reply.ok(json(req, d, c));
        }
    }

    /** One more view; a signed-in viewer's learn record of the course moves to now. */
    static Reply view(Req req) {
        int user = req.userId();
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            CourseData.Course c = d.course(req.requireInt("id"));
            if (c == null) return Reply.fail(404, "课程不存在");
            c.showNum++;
            if (user != 0) {
                d.records.removeIf(r -> r.userId == user && r.courseId == c.id);
                CourseData.Record r = new CourseData.Record();
                r.userId = user;
                r.courseId = c.id;
                r.updateTime = System.currentTimeMillis();
                d.records.add(r);
            }
        }
        return Reply.ok(null);
    }

    /** The user's learn records, latest first: {courseId, updateTime}. */
    static Reply records(Req req) {
        int user = req.requireUser();
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            List<Object> all = new ArrayList<>();
            List<CourseData.Record> mine = new ArrayList<>();
            for (CourseData.Record r : d.records) if (r.userId == user) mine.add(r);
            mine.sort(Comparator.comparingLong((CourseData.Record r) -> r.updateTime).reversed());
            for (CourseData.Record r : mine) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("courseId", r.courseId);
                m.put("updateTime", r.updateTime);
                m.put("courseName", d.course(r.courseId) == null ? "" : d.course(r.courseId).name);
                all.add(m);
            }
            return Reply.ok(page(req, all, Req.page(all, req.intParam("page", 1), req.intParam("size", 10))));
        }
    }

    static Reply follow(Req req) {
        int user = req.requireUser();
        int entrId = req.requireInt("entrId");
        if (req.store.enterprise(entrId) == null) return Reply.fail(404, "机构不存在");
        boolean follow = req.bool("follow", true);
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            d.follows.removeIf(f -> f.userId == user && f.entrId == entrId);
            if (follow) {
                CourseData.Follow f = new CourseData.Follow();
                f.userId = user;
                f.entrId = entrId;
                d.follows.add(f);
            }
        }
        return Reply.ok(null);
    }

    /** The paged envelope {current, pages, size, total, records}; all is the whole filtered list. */
    static Map<String, Object> page(Req req, List<?> all, List<?> records) {
        int size = Math.max(1, req.intParam("size", 10));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current", req.intParam("page", 1));
        m.put("pages", (all.size() + size - 1) / size);
        m.put("size", size);
        m.put("total", all.size());
        m.put("records", records);
        return m;
    }

    static List<Object> json(Req req, CourseData d, List<CourseData.Course> courses) {
        List<Object> out = new ArrayList<>();
        for (CourseData.Course c : courses) out.add(json(req, d, c));
        return out;
    }

    /** A course as the app's Course bean reads it, with the viewer's follow and joined state. */
    static Map<String, Object> json(Req req, CourseData d, CourseData.Course c) {
        int user = req.userId();
        Store.Enterprise e = req.store.enterprise(c.entrId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("grade", c.grade);
        m.put("gradeName", d.name(d.grades, c.grade));
        m.put("subject", String.valueOf(c.subject));
        m.put("subjectName", d.name(d.subjects, c.subject));
        m.put("entrId", c.entrId);
        m.put("entrName", e == null ? "" : e.name);
        m.put("entrAvatar", req.url("files/logo.png"));
        m.put("speaker", c.speaker);
        m.put("description", c.description);
        m.put("url", req.url(c.url));
        m.put("cover", req.url(c.cover));
        m.put("free", c.free);
        m.put("showNum", c.showNum);
        m.put("sort", c.sort);
        m.put("createTime", c.createTime);
        m.put("isRecommend", c.recommend);
        m.put("shareUrl", req.baseUrl + "share/course?id=" + c.id);
        m.put("isFollow", user != 0 && d.follows(user, c.entrId));
        m.put("isMyCourse", user != 0 && d.joined(user, c.id) != null);
        return m;
    }
}
