// Part of the stand-in for the app's server (see StubServer): posts (media), topics, recommended and nearby posts, searches.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PostRoutes {

    static void register(Routes r) {
        r.api("api/post/recommend", PostRoutes::recommend);
        r.api("api/post/nearby", PostRoutes::nearby);
        r.api("api/post/attentionDynamics", PostRoutes::attentionDynamics);
        r.api("api/social/findFriends", PostRoutes::findFriends);
        r.api("api/topic/list", PostRoutes::topicList);
        r.api("api/topic/detail", PostRoutes::topicDetail);
        r.api("api/topic/media", PostRoutes::topicMedia);
        r.api("api/post/enterprises", PostRoutes::enterprises);
        r.api("api/post/cosConfig", PostRoutes::cosConfig);
        r.prefix("cos/", PostRoutes::cosUpload);
        r.api("api/post/publish", PostRoutes::publish);
        r.api("api/search/institutions", PostRoutes::searchInstitutions);
        r.api("api/search/courses", PostRoutes::searchCourses);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A post as SocialRoutes answers it, with its place, size, weight and hot mark; distance (km) from (lat, lng) when given. */
    static Map<String, Object> item(Req req, SocialData.Post p, Double lat, Double lng) {
        Map<String, Object> m = SocialRoutes.item(req, SocialData.of(req.store), p);
        m.put("lat", p.lat);
        m.put("lon", p.lon);
        if (lat != null) m.put("distance", Math.round(distanceKm(lat, lng, p.lat, p.lon) * 100) / 100.0);
        m.put("size", p.size);
        m.put("weight", p.weight);
        m.put("isHot", p.isHot);
        m.put("status", 1);
        return m;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {records, total, current, size} of page "pageNo" (from 1) of "pageSize" items (default 20). */
    static Map<String, Object> page(Req req, List<?> all) {
        int page = Math.max(1, req.intParam("pageNo", 1));
        int size = req.intParam("pageSize", 20);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", Req.page(all, page, size));
        m.put("total", all.size());
        m.put("current", page);
        m.put("size", size);
        m.put("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        return m;
    }

    static List<Object> items(Req req, List<SocialData.Post> posts, Double lat, Double lng) {
        List<Object> out = new ArrayList<>();
        for (SocialData.Post p : posts) out.add(item(req, p, lat, lng));
        return out;
    }

    /** Hot posts first, then by weight, then newest. */
    static Reply recommend(Req req) {
        List<SocialData.Post> posts = SocialData.of(req.store).live();
        posts.sort(Comparator.comparing((SocialData.Post p) -> !p.isHot).thenComparing(p -> -p.weight).thenComparing(p -> -p.id));
        return Reply.ok(page(req, items(req, posts, null, null)));
    }

    /** Posts with a place, nearest to (lat, lng) first; without a place of the user: code 1001. */
    static Reply nearby(Req req) {
        double lat = Double.parseDouble(req.param("lat", "0"));
        double lng = Double.parseDouble(req.param("lng", "0"));
        if (lat == 0 && lng == 0) return Reply.fail(1001, "未获取到您的位置");
        List<SocialData.Post> posts = new ArrayList<>();
        for (SocialData.Post p : SocialData.of(req.store).live()) if (p.lat != 0 || p.lon != 0) posts.add(p);
        posts.sort(Comparator.comparingDouble(p -> distanceKm(lat, lng, p.lat, p.lon)));
        return Reply.ok(page(req, items(req, posts, lat, lng)));
    }

    /** The posts of the users the signed-in user follows, newest first; code 996 when none is followed. */
    static Reply attentionDynamics(Req req) {
        int me = req.requireUser();
        SocialData data = SocialData.of(req.store);
        List<Integer> followed = data.followedBy(me);
        if (followed.isEmpty()) return Reply.fail(996, "您还没有关注任何人");
        List<SocialData.Post> posts = new ArrayList<>();
        for (SocialData.Post p : data.live()) if (followed.contains(p.userId)) posts.add(p);
        posts.sort(Comparator.comparingInt((SocialData.Post p) -> -p.id));
        List<Object> out = items(req, posts, null, null);
        for (Object o : out) {
            // AttentionDynamic holds the place as whole numbers
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            m.put("lat", (int) (double) (Double) m.get("lat"));
            m.put("lon", (int) (double) (Double) m.get("lon"));
        }
        return Reply.ok(page(req, out));
    }

    /** The users whose phone is among "phones" (comma separated), but the signed-in one, with followed. */
    static Reply findFriends(Req req) {
        int me = req.requireUser();
        List<String> phones = Arrays.asList(req.param("phones", "").split(","));
        SocialData data = SocialData.of(req.store);
        List<Object> out = new ArrayList<>();
        for (Users.User u : new ArrayList<>(Users.of(req.store).users)) {
            if (u.id == me || u.phone == null || !phones.contains(u.phone)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("name", u.nickname);
            m.put("username", u.nickname);
            m.put("phone", u.phone);
            m.put("avatar", req.url(u.avatar));
            m.put("followed", data.follow(me, u.id) != null);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static int postsOfTopic(SocialData data, int topicId) {
        int n = 0;
        for (SocialData.Post p : data.live()) if (p.topicId == topicId) n++;
        return n;
    }

    static Map<String, Object> topic(Req req, PostData.Topic t) {
        Store.Enterprise e = req.store.enterprise(t.entrId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("desciption", t.desciption);
        m.put("coverImg", req.url(t.coverImg));
        m.put("entrId", t.entrId);
        m.put("enterName", e == null ? "" : e.name);
        m.put("hasEntr", t.entrId > 0);
        m.put("weight", t.weight);
        m.put("createTime", t.createTime);
        m.put("fileNum", postsOfTopic(SocialData.of(req.store), t.id));
        return m;
    }

    /** Topics by weight; a page below 1 is page 1. */
    static Reply topicList(Req req) {
        List<PostData.Topic> topics = new ArrayList<>(PostData.of(req.store).topics);
        topics.sort(Comparator.comparingInt((PostData.Topic t) -> -t.weight).thenComparingInt(t -> t.id));
        List<Object> out = new ArrayList<>();
        for (PostData.Topic t : topics) out.add(topic(req, t));
        return Reply.ok(page(req, out));
    }

    static Reply topicDetail(Req req) {
        PostData.Topic t = PostData.of(req.store).topic(req.requireInt("id"));
        return t == null ? Reply.fail(404, "话题不存在") : Reply.ok(topic(req, t));
    }

    /** A topic's posts, newest first; type -1 all, else only posts of that type. */
    static Reply topicMedia(Req req) {
        int topicId = req.requireInt("topicId");
        int type = req.intParam("type", -1);
        List<SocialData.Post> posts = new ArrayList<>();
        for (SocialData.Post p : SocialData.of(req.store).live()) {
            if (p.topicId == topicId && (type == -1 || p.type == type)) posts.add(p);
        }
        posts.sort(Comparator.comparingInt((SocialData.Post p) -> -p.id));
        return Reply.ok(page(req, items(req, posts, null, null)));
    }

    /** The institutions a post can be tied to (SimpleEnterprise). */
    static Reply enterprises(Req req) {
        List<Object> out = new ArrayList<>();
        for (Store.Enterprise e : req.store.enterprises) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.entrId);
            m.put("name", e.name);
            m.put("nickname", "");
            m.put("isEnough", true);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Temporary upload credentials: uploads go to cos/<bucket>/<entrCode>/<name> on this server. */
    static Reply cosConfig(Req req) {
        int me = req.requireUser();
        long nowSec = System.currentTimeMillis() / 1000;
        Map<String, Object> credentials = new LinkedHashMap<>();
        credentials.put("tmpSecretId", "stub-" + me);
        credentials.put("tmpSecretKey", "stub-key-" + me);
        credentials.put("sessionToken", req.token());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bucket", "posts");
        m.put("region", "local");
        m.put("entrCode", "u" + me);
        m.put("startTime", nowSec);
        m.put("expiredTime", nowSec + 1800);
        m.put("credentials", credentials);
        return Reply.ok(m);
    }

    /** PUT/POST cos/<bucket>/<key>: stores the body as a file, answers its URL in data.url. */
    static Reply cosUpload(Req req) {
        if (req.userId() == 0) return Reply.fail(401, "请先登录");
        String key = req.rest("cos/");
        if (key.isEmpty() || req.body.length == 0) return Reply.fail(400, "缺少文件");
        String name = "cos-" + key.replace('/', '-');
        req.store.putFile(name, req.body, Store.contentTypeOf(name));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", req.url("files/" + name));
        return Reply.ok(m);
    }

    /** Stores a post of the signed-in user: text and at least one file URL (comma separated). */
    static Reply publish(Req req) {
        int me = req.requireUser();
        String content = req.require("content");
        String files = req.require("files");
        SocialData.Post p = new SocialData.Post();
        p.id = req.store.nextId();
        p.userId = me;
        p.title = content;
        p.comments = content;
        p.type = req.intParam("type", 1);
        p.url = new ArrayList<>(Arrays.asList(files.split(",")));
        p.cover = p.type == 1 ? p.url.get(0) : "";
        p.topicId = req.intParam("topicId", 0);
        PostData.Topic topic = PostData.of(req.store).topic(p.topicId);
        p.topicName = topic == null ? "" : topic.title;
        p.entrId = req.intParam("entrId", 0);
        Store.Enterprise e = req.store.enterprise(p.entrId);
        p.entrName = e == null ? "" : e.name;
        p.lat = Double.parseDouble(req.param("lat", "0"));
        p.lon = Double.parseDouble(req.param("lng", "0"));
        p.poiName = req.param("poiName", "");
        p.size = req.intParam("totalSize", 0);
        p.createTime = now();
        SocialData data = SocialData.of(req.store);
        synchronized (data) {
            data.posts.add(p);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        return Reply.ok(m);
    }

    /** Institutions (InstitutionSelect) whose name holds the keyword, paged. */
    static Reply searchInstitutions(Req req) {
        String keyword = req.require("keyword");
        List<Object> out = new ArrayList<>();
        for (Store.Enterprise e : req.store.enterprises) {
            if (e.name != null && e.name.contains(keyword)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.entrId);
                m.put("name", e.name);
                out.add(m);
            }
        }
        return Reply.ok(Req.page(out, Math.max(1, req.intParam("pageNo", 1)), req.intParam("pageSize", 20)));
    }

    /** Courses (as CourseRoutes answers them) whose name holds the keyword, by their sort, paged. */
    static Reply searchCourses(Req req) {
        String keyword = req.require("keyword");
        CourseData d = CourseData.of(req.store);
        synchronized (d) {
            List<CourseData.Course> found = new ArrayList<>();
            for (CourseData.Course c : d.courses) if (c.name != null && c.name.contains(keyword)) found.add(c);
            found.sort(Comparator.comparingInt((CourseData.Course c) -> c.sort).thenComparingInt(c -> c.id));
            return Reply.ok(CourseRoutes.json(req, d, Req.page(found, Math.max(1, req.intParam("pageNo", 1)), req.intParam("pageSize", 20))));
        }
    }
}
