// Part of the stand-in for the app's server (see StubServer): messages by category, the dictionary,
// the institutions a complaint can be about.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageRoutes {

    static void register(Routes r) {
        r.api("api/config/dictionary", MessageRoutes::dictionary);
        r.api("api/message/notices", MessageRoutes::notices);
        r.api("api/message/list", MessageRoutes::list);
        r.api("api/message/readAll", MessageRoutes::readAll);
        r.api("api/message/read", MessageRoutes::read);
        r.api("api/complaint/institutions", MessageRoutes::institutions);
    }

    static Reply dictionary(Req req) {
        return Reply.ok(MessageData.of(req.store).dictionary);
    }

    /** Notice {code, name, iconId, unreadNum} per category, unreadNum counting the user's unread messages. */
    static Reply notices(Req req) {
        int user = req.requireUser();
        MessageData d = MessageData.of(req.store);
        List<Object> out = new ArrayList<>();
        synchronized (d) {
            for (MessageData.Category c : d.categories) {
                int unread = 0;
                for (MessageData.Msg m : d.messages) {
                    if (m.userId == user && c.code.equals(m.category) && !m.read) unread++;
                }
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("code", c.code);
                n.put("name", c.name);
                n.put("iconId", c.iconId);
                n.put("unreadNum", unread);
                out.add(n);
            }
        }
        return Reply.ok(out);
    }

    /** MessageListResponse: {total, records} of the user's messages of a category, newest first, paged. */
    static Reply list(Req req) {
        int user = req.requireUser();
        String type = req.require("type");
        MessageData d = MessageData.of(req.store);
        List<MessageData.Msg> mine = new ArrayList<>();
        synchronized (d) {
            for (MessageData.Msg m : d.messages) {
                if (m.userId == user && type.equals(m.category)) mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((MessageData.Msg m) -> m.createTime).reversed().thenComparing(m -> -m.id));
        List<Object> records = new ArrayList<>();
        for (MessageData.Msg m : Req.page(mine, req.intParam("page", 1), req.intParam("size", 20))) {
            records.add(json(req, m));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", mine.size());
        page.put("records", records);
        return Reply.ok(page);
    }

    static Map<String, Object> json(Req req, MessageData.Msg m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("category", m.category);
        o.put("subCategory", m.subCategory);
        o.put("title", m.title);
        o.put("content", m.content);
        o.put("sender", m.sender);
        o.put("createTime", millis(m.createTime));
        o.put("read", m.read);
        Map<String, Object> param = m.param == null ? new LinkedHashMap<>() : new LinkedHashMap<>(m.param);
        if (param.get("imgUrl") instanceof String) param.put("imgUrl", req.url((String) param.get("imgUrl")));
        SocialRoutes.describe(req, param);
        o.put("param", param);
        return o;
    }

    /** Marks all of the user's messages of a category read; answers the categories' unread counts. */
    static Reply readAll(Req req) {
        int user = req.requireUser();
        String type = req.require("type");
        MessageData d = MessageData.of(req.store);
        synchronized (d) {
            for (MessageData.Msg m : d.messages) {
                if (m.userId == user && type.equals(m.category)) m.read = true;
            }
        }
        return notices(req);
    }

    /** Marks one of the user's messages read. */
    static Reply read(Req req) {
        int user = req.requireUser();
        int id = req.requireInt("id");
        MessageData d = MessageData.of(req.store);
        synchronized (d) {
            for (MessageData.Msg m : d.messages) {
                if (m.id == id && m.userId == user) {
                    m.read = true;
                    return notices(req);
                }
            }
        }
        return Reply.fail(404, "消息不存在");
    }

    /**
     * Adds a message for a user (other routes call it when someone comments, likes or follows);
     * param in Param's shape, may be null. Returns the new message's id.
     */
    public static int addMessage(Store store, int userId, String category, String subCategory, String content,
                                 String sender, Map<String, Object> param) {
        MessageData d = MessageData.of(store);
        MessageData.Msg m = new MessageData.Msg();
        m.id = store.nextId();
        m.userId = userId;
        m.category = category;
        m.subCategory = subCategory;
        m.content = content;
        m.sender = sender;
        m.createTime = format().format(new java.util.Date());
        m.param = param;
        synchronized (d) {
            d.messages.add(m);
        }
        return m.id;
    }

    /** InstitutionSelect {id, name} of every institution. */
    static Reply institutions(Req req) {
        List<Object> out = new ArrayList<>();
        for (Store.Enterprise e : req.store.enterprises) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.entrId);
            m.put("name", e.name);
            out.add(m);
        }
        return Reply.ok(out);
    }


    /** Times of this domain: "yyyy-MM-dd HH:mm", UTC like Store.dayMillis. */
    static java.text.SimpleDateFormat format() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f;
    }

    public static long millis(String time) {
        try {
            return format().parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad time in seed: " + time, e);
        }
    }
}
