// Part of the stand-in for the app's server (see StubServer): user home pages, works, likes, follows, fans, comments on posts (their notices go to the messages of MessageRoutes).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SocialRoutes {

    static void register(Routes r) {
        r.api("api/social/homepage", SocialRoutes::homepage);
        r.api("api/social/userMedia", SocialRoutes::userMedia);
        r.api("api/social/follow", req -> follow(req, true));
        r.api("api/social/unfollow", req -> follow(req, false));
        r.api("api/social/attentions", SocialRoutes::attentions);
        r.api("api/social/fans", SocialRoutes::fans);
        r.api("api/social/likes", SocialRoutes::likes);
        r.api("api/social/media", SocialRoutes::media);
        r.api("api/social/mediaStat", SocialRoutes::mediaStat);
        r.api("api/social/like", req -> mark(req, true, true));
        r.api("api/social/unlike", req -> mark(req, true, false));
        r.api("api/social/favourite", req -> mark(req, false, true));
        r.api("api/social/unfavourite", req -> mark(req, false, false));
        r.api("api/social/followPublisher", SocialRoutes::followPublisher);
        r.api("api/social/deleteMedia", SocialRoutes::deleteMedia);
        r.api("api/social/view", req -> count(req, false));
        r.api("api/social/share", req -> count(req, true));
        r.api("api/social/comments", SocialRoutes::comments);
        r.api("api/social/comment", SocialRoutes::comment);
        r.api("api/social/reply", SocialRoutes::reply);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static Map<String, Object> page(List<?> all, Req req, String totalKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        int size = req.intParam("pageSize", 20);
        m.put(totalKey, all.size());
        m.put("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        m.put("records", Req.page(all, req.intParam("pageNo", 1), size));
        return m;
    }

    static String name(Req req, int userId) {
        Users.User u = Users.of(req.store).byId(userId);
        return u == null ? null : u.nickname;
    }

    static String avatar(Req req, int userId) {
        Users.User u = Users.of(req.store).byId(userId);
        return u == null ? "" : req.url(u.avatar);
    }

    static int roleType(Req req, int userId) {
        Users.User u = Users.of(req.store).byId(userId);
        return u == null ? 0 : u.roleType;
    }

    /** MediaStat for the viewer (0 = nobody signed in); commentNum counts the comments, not their replies. */
    static Map<String, Object> stat(Req req, SocialData d, SocialData.Post p, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mediaId", p.id);
        m.put("type", p.type);
        m.put("likeNum", countOf(d.likes, p.id));
        m.put("favouriteNum", countOf(d.favourites, p.id));
        int comments = 0;
        for (SocialData.Comment c : d.comments) if (c.mediaId == p.id && c.parentId == 0) comments++;
        m.put("commentNum", comments);
        m.put("shareNum", p.shareNum);
        m.put("showNum", p.viewCount);
        m.put("isLike", d.find(d.likes, viewer, p.id) != null);
        m.put("isFavorite", d.find(d.favourites, viewer, p.id) != null);
        m.put("isFollow", d.follow(viewer, p.userId) != null);
        return m;
    }

    static int countOf(List<SocialData.Like> list, int mediaId) {
        int n = 0;
        for (SocialData.Like l : list) if (l.mediaId == mediaId) n++;
        return n;
    }

    /** A MediaItem as the app reads it. */
    static Map<String, Object> item(Req req, SocialData d, SocialData.Post p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userId", p.userId);
        m.put("publisher", name(req, p.userId));
        m.put("avatar", avatar(req, p.userId));
        m.put("roleType", roleType(req, p.userId));
        m.put("type", p.type);
        m.put("title", p.title);
        m.put("comments", p.comments);
        List<String> urls = new ArrayList<>();
        for (String u : p.url) urls.add(req.url(u));
        m.put("url", urls);
        m.put("cover", req.url(p.cover));
        m.put("topicId", p.topicId);
        m.put("topicName", p.topicName);
        m.put("entrId", p.entrId);
        m.put("entrName", p.entrName);
        m.put("createTime", p.createTime);
        m.put("viewCount", p.viewCount);
        m.put("shareUrl", req.baseUrl + "share/media/" + p.id);
        // No mediaStat: the post screens ask for it (api/social/mediaStat) when they open.
        return m;
    }

    /** Leaves the user a message of the category (comments, like, follow) about who did it and on what. */
    static void notify(SocialData d, Req req, int to, String type, int from, int mediaId, String content) {
        if (to == from || to == 0) return;
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("userId", from);
        param.put("mediaId", mediaId);
        MessageRoutes.addMessage(req.store, to, type, type, content, name(req, from), param);
    }

    /** Adds to a message's param what the notice screens show of its sender and post, as they are now. */
    static void describe(Req req, Map<String, Object> param) {
        int me = req.userId();
        int from = param.get("userId") instanceof Number ? ((Number) param.get("userId")).intValue() : 0;
        int mediaId = param.get("mediaId") instanceof Number ? ((Number) param.get("mediaId")).intValue() : 0;
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            if (from != 0) {
                param.put("nickname", name(req, from));
                param.put("head", avatar(req, from));
                param.put("followed", d.follow(me, from) != null);
            }
            SocialData.Post p = d.post(mediaId);
            if (p != null) param.put("mediaItem", item(req, d, p));
        }
    }

    /** UserHomepageInfo. */
    static Reply homepage(Req req) {
        int userId = req.requireInt("userId");
        if (req.intParam("roleType", 0) == 5) return institutionHomepage(req, userId);
        Users.User u = Users.of(req.store).byId(userId);
        if (u == null) return Reply.fail(404, "用户不存在");
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            int followCount = 0, fansCount = 0, likeCount = 0;
            for (SocialData.Follow f : d.follows) {
                if (f.followerId == userId) followCount++;
                if (f.objectId == userId) fansCount++;
            }
            for (SocialData.Like l : d.likes) {
                SocialData.Post p = d.post(l.mediaId);
                if (p != null && p.userId == userId) likeCount++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("name", u.nickname);
            m.put("roleType", u.roleType);
            m.put("avatar", req.url(u.avatar));
            m.put("personalSignature", "");
            m.put("fansCount", fansCount);
            m.put("followCount", followCount);
            m.put("likeCount", likeCount);
            m.put("isFollow", d.follow(req.userId(), userId) != null);
            return Reply.ok(m);
        }
    }

    /** An institution's home page (roleType 5: userId is its entrId); its followers are the institution follows of CourseData. */
    static Reply institutionHomepage(Req req, int entrId) {
        Store.Enterprise e = req.store.enterprise(entrId);
        if (e == null) return Reply.fail(404, "机构不存在");
        CourseData courses = CourseData.of(req.store);
        SocialData d = SocialData.of(req.store);
        int fansCount = 0, likeCount = 0;
        boolean followed;
        synchronized (courses) {
            for (CourseData.Follow f : courses.follows) if (f.entrId == entrId) fansCount++;
            followed = courses.follows(req.userId(), entrId);
        }
        synchronized (d) {
            for (SocialData.Like l : d.likes) {
                SocialData.Post p = d.post(l.mediaId);
                if (p != null && p.entrId == entrId) likeCount++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.entrId);
        m.put("name", e.name);
        m.put("roleType", 5);
        m.put("avatar", "");
        m.put("personalSignature", e.fullAddr);
        m.put("fansCount", fansCount);
        m.put("followCount", 0);
        m.put("likeCount", likeCount);
        m.put("isFollow", followed);
        return Reply.ok(m);
    }

    /** A user's posts (type 1 or -1) or the posts the user liked (type 2), newest first; userId <= 0 = me; mediaType 0 videos, 1 pictures, -1 both. */
    static Reply userMedia(Req req) {
        int userId = req.intParam("userId", 0);
        if (userId <= 0) userId = req.requireUser();
        int type = req.intParam("type", -1);
        int mediaType = req.intParam("mediaType", -1);
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            List<Object> all = new ArrayList<>();
            if (type == 2) {
                for (int i = d.likes.size() - 1; i >= 0; i--) {
                    SocialData.Like l = d.likes.get(i);
                    SocialData.Post p = d.post(l.mediaId);
                    if (l.userId == userId && p != null && (mediaType < 0 || p.type == mediaType)) all.add(item(req, d, p));
                }
            } else {
                for (int i = d.posts.size() - 1; i >= 0; i--) {
                    SocialData.Post p = d.posts.get(i);
                    boolean owner = req.intParam("roleType", 0) == 5 ? p.entrId == userId : p.userId == userId;
                    if (owner && !p.deleted && (mediaType < 0 || p.type == mediaType)) all.add(item(req, d, p));
                }
            }
            return Reply.ok(page(all, req, "total"));
        }
    }

    static Reply follow(Req req, boolean on) {
        int me = req.requireUser();
        int id = req.requireInt("id");
        if (req.intParam("type", 4) == 5) return followInstitution(req, me, id, on);
        if (id == me) return Reply.fail(400, "不能关注自己");
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Follow f = d.follow(me, id);
            if (on && f == null) {
                f = new SocialData.Follow();
                f.id = req.store.nextId();
                f.followerId = me;
                f.objectId = id;
                f.createTime = now();
                d.follows.add(f);
                notify(d, req, id, "follow", me, 0, name(req, me) + " 关注了你");
            } else if (!on && f != null) {
                d.follows.remove(f);
            }
        }
        return Reply.ok(null);
    }

    /** Type 5: the institution id is followed, in the institution follows of CourseData. */
    static Reply followInstitution(Req req, int me, int entrId, boolean on) {
        if (req.store.enterprise(entrId) == null) return Reply.fail(404, "机构不存在");
        CourseData courses = CourseData.of(req.store);
        synchronized (courses) {
            boolean followed = courses.follows(me, entrId);
            if (on && !followed) {
                CourseData.Follow f = new CourseData.Follow();
                f.userId = me;
                f.entrId = entrId;
                courses.follows.add(f);
            } else if (!on && followed) {
                courses.follows.removeIf(f -> f.userId == me && f.entrId == entrId);
            }
        }
        return Reply.ok(null);
    }

    static Map<String, Object> followRow(Req req, SocialData d, SocialData.Follow f, int me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("createTime", f.createTime);
        m.put("followerId", f.followerId);
        m.put("followerName", name(req, f.followerId));
        m.put("followerAvatar", avatar(req, f.followerId));
        m.put("followerPersonalSignature", "");
        m.put("objectId", f.objectId);
        m.put("objectName", name(req, f.objectId));
        m.put("objectAvatar", avatar(req, f.objectId));
        m.put("objectPersonalSignature", "");
        m.put("type", roleType(req, f.followerId == me ? f.objectId : f.followerId));
        m.put("followed", d.follow(me, f.followerId) != null);
        return m;
    }

    /** The users I follow (MyAttention rows), newest first. */
    static Reply attentions(Req req) {
        int me = req.requireUser();
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            List<Object> all = new ArrayList<>();
            for (int i = d.follows.size() - 1; i >= 0; i--) {
                if (d.follows.get(i).followerId == me) all.add(followRow(req, d, d.follows.get(i), me));
            }
            return Reply.ok(page(all, req, "total"));
        }
    }

    /** The users who follow me (Fans rows; followed = I follow them back), newest first. */
    static Reply fans(Req req) {
        int me = req.requireUser();
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            List<Object> all = new ArrayList<>();
            for (int i = d.follows.size() - 1; i >= 0; i--) {
                if (d.follows.get(i).objectId == me) all.add(followRow(req, d, d.follows.get(i), me));
            }
            return Reply.ok(page(all, req, "total"));
        }
    }

    /** Likes given to the posts of a user (userId <= 0: me), newest first (MyLike rows). */
    static Reply likes(Req req) {
        int userId = req.intParam("userId", -1);
        if (userId <= 0) userId = req.requireUser();
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            List<Object> all = new ArrayList<>();
            for (int i = d.likes.size() - 1; i >= 0; i--) {
                SocialData.Like l = d.likes.get(i);
                SocialData.Post p = d.post(l.mediaId);
                if (p == null || p.userId != userId) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.id);
                m.put("name", name(req, l.userId));
                m.put("avatar", avatar(req, l.userId));
                m.put("createTime", l.createTime);
                m.put("type", p.type);
                m.put("userId", p.userId);
                Map<String, Object> it = item(req, d, p);
                m.put("url", it.get("url"));
                m.put("mediaItem", it);
                all.add(m);
            }
            return Reply.ok(page(all, req, "total"));
        }
    }

    /** One post (data null when it is gone). */
    static Reply media(Req req) {
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Post p = d.post(req.requireInt("mediaId"));
            return Reply.ok(p == null ? null : item(req, d, p));
        }
    }

    static Reply mediaStat(Req req) {
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Post p = d.post(req.requireInt("mediaId"));
            if (p == null) return Reply.fail(404, "数据已经删除");
            return Reply.ok(stat(req, d, p, req.userId()));
        }
    }

    static Reply mark(Req req, boolean like, boolean on) {
        int me = req.requireUser();
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Post p = d.post(req.requireInt("mediaId"));
            if (p == null) return Reply.fail(404, "数据已经删除");
            List<SocialData.Like> list = like ? d.likes : d.favourites;
            SocialData.Like l = d.find(list, me, p.id);
            if (on && l == null) {
                l = new SocialData.Like();
                l.id = req.store.nextId();
                l.userId = me;
                l.mediaId = p.id;
                l.createTime = now();
                list.add(l);
                if (like) notify(d, req, p.userId, "like", me, p.id, name(req, me) + " 赞了你的作品");
            } else if (!on && l != null) {
                list.remove(l);
            }
            return Reply.ok(stat(req, d, p, me));
        }
    }

    static Reply followPublisher(Req req) {
        int me = req.requireUser();
        SocialData.Post p = SocialData.of(req.store).post(req.requireInt("mediaId"));
        if (p == null) return Reply.fail(404, "数据已经删除");
        req.params.put("id", String.valueOf(p.userId));
        return follow(req, true);
    }

    static Reply deleteMedia(Req req) {
        int me = req.requireUser();
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Post p = d.post(req.requireInt("id"));
            if (p == null) return Reply.fail(404, "数据已经删除");
            if (p.userId != me) return Reply.fail(403, "只能删除自己的作品");
            p.deleted = true;
            return Reply.ok(null);
        }
    }

    static Reply count(Req req, boolean share) {
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Post p = d.post(req.requireInt("mediaId"));
            if (p == null) return Reply.fail(404, "数据已经删除");
            if (share) p.shareNum++;
            else p.viewCount++;
            return Reply.ok(null);
        }
    }

    /** Evaluation: the post's comments, newest first, each with its replies (oldest first). */
    static Reply comments(Req req) {
        int mediaId = req.requireInt("mediaId");
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            List<Object> all = new ArrayList<>();
            for (int i = d.comments.size() - 1; i >= 0; i--) {
                SocialData.Comment c = d.comments.get(i);
                if (c.mediaId != mediaId || c.parentId != 0) continue;
                List<Object> replies = new ArrayList<>();
                for (SocialData.Comment r : d.comments) {
                    if (r.parentId != c.id) continue;
                    Map<String, Object> rm = new LinkedHashMap<>();
                    rm.put("id", String.valueOf(r.id));
                    rm.put("content", r.content);
                    rm.put("replier", name(req, r.userId));
                    rm.put("replierId", r.userId);
                    rm.put("replierAvatar", avatar(req, r.userId));
                    rm.put("createTime", r.createTime);
                    rm.put("byReplier", name(req, r.byReplierId));
                    rm.put("byReplierId", r.byReplierId);
                    replies.add(rm);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(c.id));
                m.put("commentator", name(req, c.userId));
                m.put("commentatorAvatar", avatar(req, c.userId));
                m.put("commentatorId", c.userId);
                m.put("comments", c.content);
                m.put("createTime", c.createTime);
                m.put("replyNum", replies.size());
                m.put("targetId", c.mediaId);
                m.put("replies", replies);
                all.add(m);
            }
            return Reply.ok(page(all, req, "total"));
        }
    }

    static SocialData.Comment addComment(Req req, SocialData d, int mediaId, int parentId, int byReplierId) {
        SocialData.Comment c = new SocialData.Comment();
        c.id = req.store.nextId();
        c.mediaId = mediaId;
        c.userId = req.requireUser();
        c.parentId = parentId;
        c.byReplierId = byReplierId;
        c.content = req.require("content");
        c.createTime = System.currentTimeMillis();
        d.comments.add(c);
        return c;
    }

    static Reply comment(Req req) {
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Post p = d.post(req.requireInt("mediaId"));
            if (p == null) return Reply.fail(404, "数据已经删除");
            SocialData.Comment c = addComment(req, d, p.id, 0, 0);
            notify(d, req, p.userId, "comments", c.userId, p.id, name(req, c.userId) + " 评论了你的作品：" + c.content);
            return Reply.ok(null);
        }
    }

    static Reply reply(Req req) {
        SocialData d = SocialData.of(req.store);
        synchronized (d) {
            SocialData.Comment replied = d.comment(req.requireInt("commentId"));
            if (replied == null) return Reply.fail(404, "评论不存在");
            // A reply to a reply goes under the same comment, addressed to the reply's author.
            SocialData.Comment parent = replied.parentId == 0 ? replied : d.comment(replied.parentId);
            SocialData.Comment c = addComment(req, d, parent.mediaId, parent.id, req.intParam("byReplierId", replied.userId));
            notify(d, req, c.byReplierId, "comments", c.userId, parent.mediaId, name(req, c.userId) + " 回复了你：" + c.content);
            return Reply.ok(null);
        }
    }

}
