// Part of the stand-in for the app's server (see StubServer): comments on institutions with replies and pictures, environment images.
// Also the uploads (multipart parts "files"): stored in the Store's files and served back at files/<name>.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentRoutes {

    static void register(Routes r) {
        r.api("api/file/uploadMany", CommentRoutes::uploadMany);
        r.api("api/file/upload", CommentRoutes::uploadOne);
        r.api("api/comment/list", CommentRoutes::list);
        r.api("api/comment/detail", CommentRoutes::detail);
        r.api("api/comment/vote", CommentRoutes::vote);
        r.api("api/comment/reply", CommentRoutes::reply);
        r.api("api/comment/add", CommentRoutes::add);
        r.api("api/comment/surroundings", CommentRoutes::surroundings);
    }

    /** A branch's environment categories with absolute file URLs; an empty list for a branch without any. */
    static Reply surroundings(Req req) {
        CommentData d = CommentData.of(req.store);
        List<Object> out = new ArrayList<>();
        List<CommentData.Category> cats = d.surroundings.get(String.valueOf(req.requireInt("instSubId")));
        if (cats != null) {
            for (CommentData.Category c : cats) {
                List<Object> groups = new ArrayList<>();
                for (CommentData.Group g : c.data) {
                    List<Object> media = new ArrayList<>();
                    for (CommentData.Media m : g.data) {
                        Map<String, Object> mm = new LinkedHashMap<>();
                        mm.put("fileName", m.fileName);
                        mm.put("saveUrl", req.url(m.saveUrl));
                        media.add(mm);
                    }
                    Map<String, Object> gm = new LinkedHashMap<>();
                    gm.put("id", g.id);
                    gm.put("name", g.name);
                    gm.put("data", media);
                    groups.add(gm);
                }
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("name", c.name);
                cm.put("data", groups);
                out.add(cm);
            }
        }
        return Reply.ok(out);
    }

    // ---- comments ----

    /** One page of the comments on a target (type, targetId), latest first: {total, pages, records}. */
    static Reply list(Req req) {
        CommentData d = CommentData.of(req.store);
        int type = req.intParam("type", 1);
        int targetId = req.requireInt("targetId");
        int size = Math.max(1, req.intParam("size", 20));
        synchronized (d) {
            List<CommentData.Comment> all = new ArrayList<>();
            for (CommentData.Comment c : d.comments) if (c.type == type && c.targetId == targetId) all.add(c);
            all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Object> records = new ArrayList<>();
            for (CommentData.Comment c : Req.page(all, req.intParam("page", 1), size)) records.add(record(req, c));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", all.size());
            data.put("pages", (all.size() + size - 1) / size);
            data.put("records", records);
            return Reply.ok(data);
        }
    }

    static Reply detail(Req req) {
        CommentData d = CommentData.of(req.store);
        synchronized (d) {
            CommentData.Comment c = d.comment(req.require("commentId"));
            if (c == null) return Reply.fail(404, "评论不存在");
            Map<String, Object> m = record(req, c);
            m.put("instSubName", InstitutionRoutes.name(req, c.instSubId));
            m.put("instReply", c.instReply);
            List<String> pictures = new ArrayList<>();
            for (String p : c.pictures) pictures.add(req.url(p));
            m.put("pictures", pictures);
            return Reply.ok(m);
        }
    }

    /** A like by the signed-in user; data = the new like count. A second like is refused. */
    static Reply vote(Req req) {
        int user = req.requireUser();
        CommentData d = CommentData.of(req.store);
        synchronized (d) {
            CommentData.Comment c = d.comment(req.require("commentId"));
            if (c == null) return Reply.fail(404, "评论不存在");
            if (c.voters.contains(user)) return Reply.fail(601, "您已经点过赞了");
            c.voters.add(user);
            return Reply.ok(c.voters.size());
        }
    }

    static Reply reply(Req req) {
        if (req.intParam("type", 0) == 4) return SocialRoutes.reply(req);
        int user = req.requireUser();
        String content = req.require("content");
        CommentData d = CommentData.of(req.store);
        synchronized (d) {
            CommentData.Comment c = d.comment(req.require("commentId"));
            if (c == null) return Reply.fail(404, "评论不存在");
            CommentData.ReplyItem r = new CommentData.ReplyItem();
            r.id = "r" + req.store.nextId();
            r.userId = user;
            r.content = content;
            r.createTime = System.currentTimeMillis();
            r.byReplier = req.param("byReplier", "");
            r.byReplierId = req.intParam("byReplierId", 0);
            c.replies.add(r);
            return Reply.ok(null);
        }
    }

    /** A new comment by the signed-in user on (type, targetId) of branch instSubId; pictures = URLs joined by ",". */
    static Reply add(Req req) {
        int user = req.requireUser();
        CommentData.Comment c = new CommentData.Comment();
        c.content = req.require("content");
        c.type = req.intParam("type", 1);
        c.targetId = req.requireInt("targetId");
        c.instSubId = req.intParam("instSubId", c.targetId);
        c.score = req.intParam("score", 0);
        for (String p : req.param("pictures", "").split(",")) if (!p.trim().isEmpty()) c.pictures.add(p.trim());
        c.userId = user;
        c.createTime = System.currentTimeMillis();
        CommentData d = CommentData.of(req.store);
        synchronized (d) {
            c.id = "c" + req.store.nextId();
            d.comments.add(c);
        }
        return Reply.ok(c.id);
    }


    /** A comment as Evaluation.Records: commentator from Users, like count, replies. */
    static Map<String, Object> record(Req req, CommentData.Comment c) {
        Users users = Users.of(req.store);
        Users.User u = users.byId(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("commentator", u == null ? "" : u.nickname);
        m.put("commentatorAvatar", u == null ? "" : req.url(u.avatar));
        m.put("commentatorId", c.userId);
        m.put("comments", c.content);
        m.put("createTime", c.createTime);
        m.put("replyNum", c.replies.size());
        m.put("targetId", c.targetId);
        m.put("voteNum", c.voters.size());
        List<Object> replies = new ArrayList<>();
        for (CommentData.ReplyItem r : c.replies) {
            Users.User ru = users.byId(r.userId);
            Map<String, Object> rm = new LinkedHashMap<>();
            rm.put("id", r.id);
            rm.put("content", r.content);
            rm.put("replier", ru == null ? "" : ru.nickname);
            rm.put("replierId", r.userId);
            rm.put("replierAvatar", ru == null ? "" : req.url(ru.avatar));
            rm.put("createTime", r.createTime);
            rm.put("byReplier", r.byReplier);
            rm.put("byReplierId", r.byReplierId);
            replies.add(rm);
        }
        m.put("replies", replies);
        return m;
    }

    // ---- uploads ----

    /** data.pathsMap = [{fileName, saveUrl}] for each stored part. */
    static Reply uploadMany(Req req) {
        req.requireUser();
        List<Object> paths = new ArrayList<>();
        for (String[] stored : storeParts(req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fileName", stored[0]);
            m.put("saveUrl", req.url("files/" + stored[1]));
            paths.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pathsMap", paths);
        return Reply.ok(data);
    }

    /** data = {downloadPath, prefix} of the one stored part. */
    static Reply uploadOne(Req req) {
        req.requireUser();
        List<String[]> stored = storeParts(req);
        if (stored.size() != 1) return Reply.fail(400, "请上传一个文件");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("downloadPath", req.url("files/" + stored.get(0)[1]));
        data.put("prefix", req.baseUrl + "files/");
        return Reply.ok(data);
    }

    /** Stores every file part of a multipart body; each entry is {original name, stored name}. */
    static List<String[]> storeParts(Req req) {
        List<String[]> out = new ArrayList<>();
        int b = req.contentType.indexOf("boundary=");
        if (!req.contentType.startsWith("multipart/") || b < 0) throw new Reply.Failure(Reply.fail(400, "没有文件"));
        byte[] boundary = ("--" + req.contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            int next = indexOf(body, boundary, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                byte[] bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String dot = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
                String storedName = "up" + req.store.nextId() + dot;
                req.store.putFile(storedName, bytes, Store.contentTypeOf(storedName));
                out.add(new String[]{name, storedName});
            }
            pos = next;
        }
        if (out.isEmpty()) throw new Reply.Failure(Reply.fail(400, "没有文件"));
        return out;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
