// Part of the stand-in for the app's server (see StubServer): institutions, their branches, classes, class days,
// teachers, their likes and scores; the comments on them are in CommentRoutes.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstitutionRoutes {

    static void register(Routes r) {
        r.api("api/institution/list", InstitutionRoutes::list);
        r.api("api/institution/detail", InstitutionRoutes::detail);
        r.api("api/institution/classes", InstitutionRoutes::classes);
        r.api("api/institution/teachers", InstitutionRoutes::teachers);
        r.api("api/institution/classDetail", InstitutionRoutes::classDetail);
        r.api("api/institution/teacherDetail", InstitutionRoutes::teacherDetail);
        r.api("api/institution/vote", InstitutionRoutes::vote);
        r.api("api/institution/score", InstitutionRoutes::score);
    }

    /** Group A's data. */
    public static InstitutionData data(Req req) {
        return req.store.domain("institution", InstitutionData.class);
    }

    static String key(int type, int targetId) {
        return type + ":" + targetId;
    }

    /** The answer's page: {total, pages, records}. */
    static Map<String, Object> page(List<?> all, Req req) {
        int size = req.intParam("size", 20);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        m.put("records", Req.page(all, req.intParam("page", 1), size));
        return m;
    }

    /** Great-circle distance in metres; 0 when the caller gave no usable location. */
    static double distance(double lat, double lon, InstitutionData.Branch b) {
        if (lat == 0 && lon == 0 || Math.abs(lat) > 90 || Math.abs(lon) > 180) return 0;
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1, dl = Math.toRadians(b.longitude - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static double dbl(Req req, String name) {
        try {
            return Double.parseDouble(req.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static InstitutionData.Branch branch(Req req, String param) {
        InstitutionData.Branch b = data(req).branch(req.requireInt(param));
        if (b == null) throw new Reply.Failure(Reply.fail(404, "机构不存在"));
        return b;
    }

    // ---- scores and likes ----

    /** The mean of the users' mean stars (one decimal), or null when nobody scored. */
    static Float avg(InstitutionData d, int type, int targetId, String code) {
        double sum = 0;
        int n = 0;
        for (Map<String, Integer> given : d.scoresOf(key(type, targetId)).values()) {
            double s = 0;
            int k = 0;
            for (Map.Entry<String, Integer> e : given.entrySet()) {
                if (code == null || code.equals(e.getKey())) {
                    s += e.getValue();
                    k++;
                }
            }
            if (k > 0) {
                sum += s / k;
                n++;
            }
        }
        return n == 0 ? null : Math.round(sum / n * 10) / 10f;
    }

    /** -1: not signed in (no scoring), 1: scored, 0: not yet. */
    static int scoreState(Req req, InstitutionData d, int type, int targetId) {
        int user = req.userId();
        if (user == 0) return -1;
        return d.scoresOf(key(type, targetId)).containsKey(user) ? 1 : 0;
    }

    static int votes(InstitutionData d, int type, int targetId, int seed) {
        return seed + d.likesOf(key(type, targetId)).size();
    }

    /** How many comments (CommentRoutes' store) a target has. */
    static int commentCount(Req req, int type, int targetId) {
        CommentData comments = CommentData.of(req.store);
        synchronized (comments) {
            int n = 0;
            for (CommentData.Comment c : comments.comments) if (c.type == type && c.targetId == targetId) n++;
            return n;
        }
    }

    /** The score a list shows: the users' mean, else the one it had before. */
    static float score(Req req, InstitutionData.Branch b) {
        Float avg = avg(data(req), 1, b.id, null);
        return avg == null ? b.score : avg;
    }

    /** The comments it had before and the ones users wrote here. */
    static int commentNum(Req req, InstitutionData.Branch b) {
        return b.commentNum + commentCount(req, 1, b.id);
    }

    /** The name of the region with that code, "" for none. */
    static String regionName(Req req, String code) {
        for (RegionData.Region r : RegionRoutes.data(req).regions) if (r.code.equals(code)) return r.name;
        return "";
    }

    /** The institution's name as lists and comments show it, "" for none. */
    static String name(Req req, int id) {
        InstitutionData.Branch b = data(req).branch(id);
        return b == null ? "" : b.fullName();
    }

    // ---- handlers ----

    /** An enterprise's institutions, nearest first when a location is given: Inst records. */
    static Reply list(Req req) {
        InstitutionData d = data(req);
        int entrId = req.requireInt("entrId");
        double lat = dbl(req, "latitude"), lon = dbl(req, "longitude");
        List<Map<String, Object>> all = new ArrayList<>();
        for (InstitutionData.Branch b : d.branches) {
            if (b.entrId != entrId || b.training) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("entrId", b.entrId);
            m.put("instId", b.entrId);
            m.put("name", b.name);
            m.put("instName", b.instName);
            m.put("logo", req.url(b.logo));
            m.put("categoryName", b.categoryName);
            m.put("province", regionName(req, b.province));
            m.put("city", regionName(req, b.city));
            m.put("county", regionName(req, b.county));
            m.put("address", b.address);
            m.put("latitude", b.latitude);
            m.put("longitude", b.longitude);
            m.put("avgScore", score(req, b) > 0 ? score(req, b) : null);
            m.put("distance", distance(lat, lon, b));
            all.add(m);
        }
        all.sort(Comparator.comparingDouble((Map<String, Object> m) -> (Double) m.get("distance")).thenComparingInt(m -> (Integer) m.get("id")));
        return Reply.ok(page(all, req));
    }

    static Reply detail(Req req) {
        InstitutionData d = data(req);
        InstitutionData.Branch b = branch(req, "stbId");
        JsonObject o = Reply.GSON.toJsonTree(b).getAsJsonObject();
        for (String key : new String[]{"latitude", "longitude", "score", "online", "listType", "reason", "training"}) {
            o.remove(key);
        }
        o.addProperty("province", regionName(req, b.province));
        o.addProperty("city", regionName(req, b.city));
        o.addProperty("county", regionName(req, b.county));
        o.addProperty("logo", req.url(b.logo));
        o.addProperty("establishedTime", Store.dayMillis(b.establishedTime));
        o.addProperty("schoolLicense", req.url(b.schoolLicense));
        o.add("surrounds", Reply.GSON.toJsonTree(urls(req, b.surrounds)));
        o.add("environmentList", Reply.GSON.toJsonTree(urls(req, b.environmentList)));
        o.addProperty("surroundsNum", b.surrounds.size());
        if (b.partyBranch != null) {
            o.getAsJsonObject("partyBranch").addProperty("establishTime", Store.dayMillis(b.partyBranch.establishTime));
        }
        o.addProperty("vote", votes(d, 1, b.id, b.vote));
        o.addProperty("commentNum", commentNum(req, b));
        o.addProperty("avgScore", score(req, b) > 0 ? String.valueOf(score(req, b)) : "");
        o.addProperty("teachScore", text(avg(d, 1, b.id, "teach")));
        o.addProperty("environScore", text(avg(d, 1, b.id, "environ")));
        o.addProperty("safetyScore", text(avg(d, 1, b.id, "safety")));
        o.addProperty("scoreState", scoreState(req, d, 1, b.id));
        return Reply.ok(o);
    }

    static String text(Float f) {
        return f == null ? "" : String.valueOf(f);
    }

    static List<String> urls(Req req, List<String> stored) {
        List<String> out = new ArrayList<>();
        for (String s : stored) out.add(req.url(s));
        return out;
    }

    /** ClassData records of the institution's classes. */
    static Reply classes(Req req) {
        InstitutionData d = data(req);
        int stbId = branch(req, "stbId").id;
        List<Object> all = new ArrayList<>();
        for (InstitutionData.ClassItem c : d.classes) {
            if (c.instSubId != stbId) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("instSubId", c.instSubId);
            m.put("name", c.name);
            m.put("vote", votes(d, 2, c.id, c.vote));
            m.put("avgScore", avg(d, 2, c.id, null));
            m.put("discussNum", commentCount(req, 2, c.id));
            m.put("faceTrain", c.faceTrain);
            m.put("offlineTrain", c.offlineTrain);
            all.add(m);
        }
        return Reply.ok(page(all, req));
    }

    /** Teacher records of the institution's teachers. */
    static Reply teachers(Req req) {
        InstitutionData d = data(req);
        int stbId = branch(req, "stbId").id;
        List<Object> all = new ArrayList<>();
        for (InstitutionData.TeacherItem t : d.teachers) {
            if (t.instSubId != stbId) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("content", t.content);
            m.put("score", avg(d, 3, t.id, null));
            m.put("vote", votes(d, 3, t.id, t.vote));
            all.add(m);
        }
        return Reply.ok(page(all, req));
    }

    static Reply classDetail(Req req) {
        InstitutionData d = data(req);
        InstitutionData.ClassItem c = d.classItem(req.requireInt("classId"));
        if (c == null) return Reply.fail(404, "班课不存在");
        JsonObject o = Reply.GSON.toJsonTree(c).getAsJsonObject();
        for (com.google.gson.JsonElement e : o.getAsJsonArray("schooltimeVOS")) {
            e.getAsJsonObject().addProperty("classId", c.id);
        }
        o.addProperty("vote", votes(d, 2, c.id, c.vote));
        Float avg = avg(d, 2, c.id, null);
        if (avg != null) o.addProperty("avgScore", avg);
        o.addProperty("scoreState", scoreState(req, d, 2, c.id));
        return Reply.ok(o);
    }

    static Reply teacherDetail(Req req) {
        InstitutionData d = data(req);
        InstitutionData.TeacherItem t = d.teacher(req.requireInt("teacherId"));
        if (t == null || t.instSubId != req.intParam("stbId", t.instSubId)) return Reply.fail(404, "教师不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", t.name);
        m.put("content", t.content);
        m.put("description", t.description);
        m.put("score", avg(d, 3, t.id, null));
        m.put("vote", votes(d, 3, t.id, t.vote));
        m.put("scoreState", scoreState(req, d, 3, t.id));
        return Reply.ok(m);
    }

    /** The target named by type and targetId must exist: a 404 failure otherwise. Returns its seed likes. */
    static int target(InstitutionData d, int type, int targetId) {
        if (type == 1 && d.branch(targetId) != null) return d.branch(targetId).vote;
        if (type == 2 && d.classItem(targetId) != null) return d.classItem(targetId).vote;
        if (type == 3 && d.teacher(targetId) != null) return d.teacher(targetId).vote;
        throw new Reply.Failure(Reply.fail(404, "点赞对象不存在"));
    }

    /** A signed-in user likes a target once; data = the new count. */
    static Reply vote(Req req) {
        int user = req.requireUser();
        InstitutionData d = data(req);
        int type = req.requireInt("type"), targetId = req.requireInt("targetId");
        int seed = target(d, type, targetId);
        synchronized (d) {
            if (!d.likesOf(key(type, targetId)).add(user)) return Reply.fail(601, "您已经点过赞了");
            return Reply.ok(votes(d, type, targetId, seed));
        }
    }

    /** A signed-in user scores a target once: scores = [{scoreType, name, score}]. */
    static Reply score(Req req) {
        int user = req.requireUser();
        InstitutionData d = data(req);
        int type = req.requireInt("type"), targetId = req.requireInt("targetId");
        target(d, type, targetId);
        List<Map<String, Object>> given;
        try {
            given = Reply.GSON.fromJson(req.require("scores"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return Reply.fail(400, "参数 scores 无效");
        }
        Map<String, Integer> stars = new LinkedHashMap<>();
        for (Map<String, Object> s : given) {
            int score = ((Number) s.get("score")).intValue();
            if (score < 1 || score > 5) return Reply.fail(400, "请为每一项打分");
            stars.put(String.valueOf(s.get("scoreType")), score);
        }
        synchronized (d) {
            Map<Integer, Map<String, Integer>> byUser = d.scoresOf(key(type, targetId));
            if (byUser.containsKey(user)) return Reply.fail(602, "您已经评过分了");
            byUser.put(user, stars);
        }
        return Reply.ok(null);
    }
}
