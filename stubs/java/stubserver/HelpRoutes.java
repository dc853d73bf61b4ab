// Part of the stand-in for the app's server (see StubServer): help categories, help images and help texts.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelpRoutes {

    static void register(Routes r) {
        r.api("api/help/images", HelpRoutes::images);
        r.api("api/help/detail", HelpRoutes::detail);
    }

    /**
     * grouped=true: data = categories (by sort), each with its images in "data".
     * grouped=false: data = categories without images ("data" null), resultData = all images flat.
     */
    static Reply images(Req req) {
        boolean grouped = req.bool("grouped", true);
        List<Store.HelpCategory> cats = new ArrayList<>(req.store.helpCategories);
        cats.sort(Comparator.comparingInt((Store.HelpCategory c) -> c.sort).thenComparingInt(c -> c.id));
        List<Object> lists = new ArrayList<>();
        List<Object> flat = new ArrayList<>();
        for (Store.HelpCategory c : cats) {
            List<Object> images = imagesOf(req, c.id);
            flat.addAll(images);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", c.name);
            m.put("icon", req.url(c.icon));
            m.put("sort", c.sort);
            m.put("data", grouped ? images : null);
            lists.add(m);
        }
        Reply reply = Reply.ok(lists);
        if (!grouped) reply.with("resultData", flat);
        return reply;
    }

    /** The category's images that are not deleted, by sort. */
    static List<Object> imagesOf(Req req, int categoryId) {
        List<Store.HelpEntry> entries = new ArrayList<>();
        for (Store.HelpEntry h : req.store.helpEntries) {
            if (h.categoryId == categoryId && !h.deleted) entries.add(h);
        }
        entries.sort(Comparator.comparingInt((Store.HelpEntry h) -> h.sort).thenComparingInt(h -> h.id));
        List<Object> out = new ArrayList<>();
        for (Store.HelpEntry h : entries) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", h.id);
            m.put("categoryId", h.categoryId);
            m.put("title", h.title);
            m.put("keyWords", h.keyWords);
            m.put("fileUrl", req.url(h.fileUrl));
            m.put("height", h.height);
            m.put("sort", h.sort);
            m.put("deleted", h.deleted);
            out.add(m);
        }
        return out;
    }

    /** HelpItem {id, title, content (HTML)}. */
    static Reply detail(Req req) {
        Store.HelpEntry h = req.store.helpEntry(req.requireInt("id"));
        if (h == null) return Reply.fail(404, "帮助不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id);
        m.put("title", h.title);
        m.put("content", req.html(h.content));
        return Reply.ok(m);
    }
}
