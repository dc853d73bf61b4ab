// Part of the stand-in for the app's server (see StubServer): regions, banners, white and black lists, training places, institution search, information, reports and complaint records.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegionRoutes {

    static void register(Routes r) {
        r.api("api/region/list", RegionRoutes::list);
        r.api("api/region/banners", RegionRoutes::banners);
        r.api("api/region/trainingPlaces", RegionRoutes::trainingPlaces);
        r.api("api/region/searchInstitutions", RegionRoutes::searchInstitutions);
        r.api("api/region/onlineInstitutions", RegionRoutes::onlineInstitutions);
        r.api("api/region/whiteBlackList", RegionRoutes::whiteBlackList);
        r.api("api/region/information", RegionRoutes::information);
        r.prefix("api/region/infoPage/", RegionRoutes::infoPage);
        r.api("api/complaint/submit", RegionRoutes::submitComplaint);
        r.api("api/complaint/list", RegionRoutes::complaints);
    }

    static RegionData data(Req req) {
        return req.store.domain("region", RegionData.class);
    }

    /** The provinces (parentCode "" or parentId -1), else the regions under the one with that code or id. */
    static Reply list(Req req) {
        RegionData d = data(req);
        int parentId;
        String parentCode = req.param("parentCode");
        if (parentCode != null) {
            parentId = parentCode.isEmpty() ? 0 : -2;
            for (RegionData.Region r : d.regions) {
                if (r.code.equals(parentCode)) parentId = r.id;
            }
        } else {
            parentId = req.intParam("parentId", -1);
            if (parentId == -1) parentId = 0;
        }
        List<Object> out = new ArrayList<>();
        for (RegionData.Region r : d.regions) {
            if (r.parentId == parentId) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cityId", r.id);
                m.put("cityCode", r.code);
                m.put("name", r.name);
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    static Reply banners(Req req) {
        int position = req.intParam("position", 1);
        List<Object> out = new ArrayList<>();
        for (RegionData.Banner b : data(req).banners) {
            if (b.position != position) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("title", b.title);
            m.put("url", req.url(b.image));
            m.put("link", req.url(b.link));
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Metres between two coordinates (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static double coord(Req req, String name) {
        try {
            return Double.parseDouble(req.param(name, "0"));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.fail(400, "参数 " + name + " 无效"));
        }
    }

    static Map<String, Object> row(Req req, InstitutionData.Branch i, double lat, double lng) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("entrId", i.entrId);
        m.put("name", i.fullName());
        m.put("logo", req.url(i.logo));
        m.put("address", i.address);
        m.put("categoryName", i.categoryName);
        m.put("latitude", i.latitude);
        m.put("longitude", i.longitude);
        m.put("distance", i.online ? 0 : distance(lat, lng, i.latitude, i.longitude));
        m.put("score", InstitutionRoutes.score(req, i));
        m.put("commentNum", InstitutionRoutes.commentNum(req, i));
        m.put("online", i.online);
        m.put("training", i.training);
        return m;
    }

    static List<InstitutionData.Branch> institutions(Req req) {
        return InstitutionRoutes.data(req).branches;
    }

    /** The training places (only those whose id is among ids, when ids is given), nearest first. */
    static List<Object> trainingRows(Req req, double lat, double lng, Set<String> ids) {
        List<InstitutionData.Branch> places = new ArrayList<>();
        for (InstitutionData.Branch i : institutions(req)) if (i.training && (ids == null || ids.contains(String.valueOf(i.id)))) places.add(i);
        places.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.latitude, p.longitude)));
        List<Object> out = new ArrayList<>();
        for (InstitutionData.Branch p : places) out.add(row(req, p, lat, lng));
        return out;
    }

    static Map<String, Object> page(List<Object> list, int total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", total);
        m.put("list", list);
        return m;
    }

    static Reply trainingPlaces(Req req) {
        List<Object> rows = trainingRows(req, coord(req, "latitude"), coord(req, "longitude"), null);
        return Reply.ok(page(rows, rows.size()));
    }

    /**
     * The institutions (not online) of the city / county whose name holds the keyword, sorted by
     * distance from the request's coordinates, score or comment count, paged; the first page also
     * carries the training places whose id is among "trainings"; bothHaveData: the page's institutions
     * whose id is among "others".
     */
    static Reply searchInstitutions(Req req) {
        double lat = coord(req, "latitude"), lng = coord(req, "longitude");
        String city = req.param("city", ""), county = req.param("county", ""), keyword = req.param("keyword", "").trim();
        List<InstitutionData.Branch> found = new ArrayList<>();
        for (InstitutionData.Branch i : institutions(req)) {
            if (i.online || i.training || (!city.isEmpty() && !city.equals(i.city)) || (!county.isEmpty() && !county.equals(i.county))
                    || !i.fullName().contains(keyword)) continue;
            found.add(i);
        }
        String sort = req.param("sort", "distance");
        Comparator<InstitutionData.Branch> by;
        if (sort.equals("score")) by = Comparator.comparingDouble(i -> InstitutionRoutes.score(req, i));
        else if (sort.equals("comment")) by = Comparator.comparingInt(i -> InstitutionRoutes.commentNum(req, i));
        else if (sort.equals("distance")) by = Comparator.comparingDouble(i -> distance(lat, lng, i.latitude, i.longitude));
        else return Reply.fail(400, "参数 sort 无效");
        if (req.param("order", "asc").equals("desc")) by = by.reversed();
        found.sort(by.thenComparingInt(i -> i.id));
        int pageNo = req.intParam("pageNo", 1);
        Set<String> others = ids(req, "others");
        List<Object> rows = new ArrayList<>(), both = new ArrayList<>();
        for (InstitutionData.Branch i : Req.page(found, pageNo, req.intParam("pageSize", 20))) {
            Map<String, Object> m = row(req, i, lat, lng);
            rows.add(m);
            if (others.contains(String.valueOf(i.id))) both.add(m);
        }
        Map<String, Object> out = page(rows, found.size());
        out.put("trainingData", pageNo == 1 ? trainingRows(req, lat, lng, ids(req, "trainings")) : new ArrayList<>());
        out.put("bothHaveData", both);
        return Reply.ok(out);
    }

    /** The comma separated ids of the request's parameter. */
    static Set<String> ids(Req req, String name) {
        return new HashSet<>(Arrays.asList(req.param(name, "").split(",")));
    }

    static Reply onlineInstitutions(Req req) {
        List<InstitutionData.Branch> online = new ArrayList<>();
        for (InstitutionData.Branch i : institutions(req)) if (i.online) online.add(i);
        List<Object> rows = new ArrayList<>();
        for (InstitutionData.Branch i : Req.page(online, req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
            rows.add(row(req, i, 0, 0));
        }
        return Reply.ok(page(rows, online.size()));
    }

    /** The white (listType 0) and / or black (1) list entries of the city / county whose name holds the keyword, by name. */
    static Reply whiteBlackList(Req req) {
        int listType = req.intParam("listType", -1);
        String city = req.param("city", ""), county = req.param("county", ""), keyword = req.param("keyword", "").trim();
        List<InstitutionData.Branch> found = new ArrayList<>();
        for (InstitutionData.Branch i : institutions(req)) {
            if (i.listType < 0 || (listType >= 0 && i.listType != listType) || (!city.isEmpty() && !city.equals(i.city))
                    || (!county.isEmpty() && !county.equals(i.county)) || !i.fullName().contains(keyword)) continue;
            found.add(i);
        }
        Comparator<InstitutionData.Branch> byId = Comparator.comparingInt(i -> i.id);
        found.sort(req.param("order", "asc").equals("desc") ? byId.reversed() : byId);
        List<Object> records = new ArrayList<>();
        for (InstitutionData.Branch i : Req.page(found, req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.id);
            m.put("entrId", i.entrId);
            m.put("name", i.fullName());
            m.put("logo", req.url(i.logo));
            m.put("address", i.address);
            m.put("categoryName", i.categoryName);
            m.put("city", i.city);
            m.put("county", i.county);
            m.put("latitude", i.latitude);
            m.put("longitude", i.longitude);
            m.put("listType", i.listType);
            m.put("reason", i.reason);
            records.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalX", found.size());
        out.put("records", records);
        return Reply.ok(out);
    }

    /** Newest first. */
    static Reply information(Req req) {
        List<RegionData.Information> all = new ArrayList<>(data(req).information);
        all.sort(Comparator.comparing((RegionData.Information i) -> i.day).reversed().thenComparingInt(i -> -i.id));
        List<Object> records = new ArrayList<>();
        for (RegionData.Information i : Req.page(all, req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.id);
            m.put("title", i.title);
            List<String> pictures = new ArrayList<>();
            for (String p : i.banner.split(",")) if (!p.isEmpty()) pictures.add(req.url(p));
            m.put("banner", String.join(",", pictures));
            m.put("templateId", i.templateId);
            m.put("publisherName", i.publisherName);
            m.put("viewNum", i.viewNum);
            m.put("createTime", Store.dayMillis(i.day));
            m.put("src", req.url("api/region/infoPage/" + i.id));
            records.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", all.size());
        out.put("records", records);
        return Reply.ok(out);
    }

    /** An information item's page; each view counts. */
    static Reply infoPage(Req req) {
        String id = req.rest("api/region/infoPage/");
        for (RegionData.Information i : data(req).information) {
            if (String.valueOf(i.id).equals(id)) {
                i.viewNum++;
                return Reply.html("<html><body>" + i.content + "</body></html>");
            }
        }
        return Reply.notFound();
    }

    /**
     * Stores a complaint (5: an existing institution and a child required), suggestion (6) or report (7)
     * of the signed-in user; content is required, and the phone for complaints and suggestions.
     */
    static Reply submitComplaint(Req req) {
        int user = req.requireUser();
        int type = req.requireInt("type");
        if (type < 5 || type > 7) return Reply.fail(400, "参数 type 无效");
        RegionData.Complaint c = new RegionData.Complaint();
        c.id = req.store.nextId();
        c.userId = user;
        c.type = type;
        c.content = req.require("content");
        c.instSubId = req.intParam("instSubId", 0);
        c.instSubName = req.param("instSubName");
        c.studentId = req.intParam("studentId", 0);
        c.tags = req.param("tags");
        c.province = req.param("province");
        c.city = req.param("city");
        c.county = req.param("county");
        c.address = req.param("address");
        c.contacts = req.param("contacts");
        c.tel = type == 7 ? req.param("tel") : req.require("tel");
        if (type == 5) {
            Store.Enterprise e = req.store.enterprise(c.instSubId);
            if (e == null) return Reply.fail(404, "机构不存在");
            if (c.instSubName == null) c.instSubName = e.name;
            if (c.studentId <= 0) return Reply.fail(400, "参数 studentId 无效");
        }
        c.attachment = req.param("attachment");
        c.createTime = System.currentTimeMillis();
        RegionData d = data(req);
        synchronized (d) {
            d.complaints.add(c);
        }
        return Reply.ok(c.id);
    }

    /** The signed-in user's records of one type, newest first, paged. */
    static Reply complaints(Req req) {
        int user = req.requireUser();
        int type = req.requireInt("type");
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<RegionData.Complaint> mine = new ArrayList<>();
        RegionData d = data(req);
        synchronized (d) {
            for (RegionData.Complaint c : d.complaints) if (c.userId == user && c.type == type) mine.add(0, c);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", mine.size());
        out.put("pages", (mine.size() + pageSize - 1) / pageSize);
        out.put("records", Req.page(mine, req.intParam("pageNo", 1), pageSize));
        return Reply.ok(out);
    }
}
