// Part of the stand-in for the app's server (see StubServer): the parent's profile, children, archives, training records, reports, attendance.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class ChildRoutes {

    static void register(Routes r) {
        r.api("api/parent/info", ChildRoutes::info);
        r.api("api/parent/updateName", ChildRoutes::updateName);
        r.api("api/parent/updateSignature", ChildRoutes::updateSignature);
        r.api("api/parent/updateAddress", ChildRoutes::updateAddress);
        r.api("api/parent/updateGender", ChildRoutes::updateGender);
        r.api("api/parent/updateAvatar", ChildRoutes::updateAvatar);
        r.api("api/parent/phoneCode", ChildRoutes::phoneCode);
        r.api("api/parent/verifyPhone", ChildRoutes::verifyPhone);
        r.api("api/parent/bindPhone", ChildRoutes::bindPhone);
        r.api("api/child/list", ChildRoutes::list);
        r.api("api/child/add", ChildRoutes::add);
        r.api("api/child/edit", ChildRoutes::edit);
        r.api("api/child/archives", ChildRoutes::archives);
        r.api("api/child/trainingRecords", ChildRoutes::trainingRecords);
        r.api("api/child/reports", ChildRoutes::reports);
        r.api("api/child/attendance", ChildRoutes::attendance);
    }

    // ---- the parent's profile ----

    static Users.User me(Req req) {
        Users.User u = Users.of(req.store).byId(req.requireUser());
        if (u == null) throw new Reply.Failure(Reply.fail(401, "请先登录"));
        return u;
    }

    /** UserInfo of the signed-in user, as the sign-in answers it. */
    static Reply info(Req req) {
        return Reply.ok(AccountRoutes.userInfo(req, me(req), req.token()));
    }

    /** The saved value comes back as CommonResponse.templateData. */
    static Reply saved(String value) {
        return Reply.ok(null).with("templateData", value);
    }

    static Reply updateName(Req req) {
        Users.User u = me(req);
        String name = req.require("name");
        Users users = Users.of(req.store);
        synchronized (users) {
            for (Users.User o : users.users) {
                if (o.id != u.id && name.equals(o.nickname)) return Reply.fail(602, "该昵称已被使用");
            }
            u.nickname = name;
        }
        return saved(name);
    }

    static Reply updateSignature(Req req) {
        Users.User u = me(req);
        u.personalSignature = req.require("signature");
        return saved(u.personalSignature);
    }

    /** Region codes are optional (absent: the stored region stays); the names come from the regions (RegionData). */
    static Reply updateAddress(Req req) {
        Users.User u = me(req);
        u.address = req.require("address");
        if (req.param("province") != null) {
            u.province = req.param("province");
            u.city = req.param("city");
            u.county = req.param("county");
            u.provinceName = regionName(req, u.province);
            u.cityName = regionName(req, u.city);
            u.countyName = regionName(req, u.county);
        }
        return saved(u.address);
    }

    /** gender 1 男, 2 女; answers the display text. */
    static Reply updateGender(Req req) {
        Users.User u = me(req);
        int gender = req.requireInt("gender");
        if (gender != 1 && gender != 2) return Reply.fail(400, "参数 gender 无效");
        u.gender = gender;
        return saved(gender == 1 ? "男" : "女");
    }

    /** downloadPath is an uploaded file's URL (or a stored relative one); answers the avatar's URL. */
    static Reply updateAvatar(Req req) {
        Users.User u = me(req);
        String path = req.require("downloadPath");
        if (path.startsWith(req.baseUrl)) path = path.substring(req.baseUrl.length());
        u.avatar = path;
        return saved(req.url(path));
    }

    /** The name of the region with this code in the regions (RegionData); "" when unknown. */
    static String regionName(Req req, String code) {
        if (code == null || code.isEmpty()) return "";
        for (RegionData.Region r : RegionRoutes.data(req).regions) if (code.equals(r.code)) return r.name;
        return "";
    }

    // ---- phone change: a code to the current phone, then a code to the new one ----

    /** step 1: the current phone (must be the account's, else 701); step 2: the new phone (996 when registered). */
    static Reply phoneCode(Req req) {
        Users.User u = me(req);
        String phone = req.require("phone");
        int step = req.requireInt("step");
        ChildData data = ChildData.of(req.store);
        if (step == 1 && !phone.equals(u.phone)) return Reply.fail(701, "手机号与本账号不匹配");
        if (step == 2) {
            if (Users.of(req.store).byPhone(phone) != null) return Reply.fail(996, "该手机号已注册");
            synchronized (data) {
                if (!data.phoneVerified.contains(u.id)) return Reply.fail(703, "请先验证当前手机号");
            }
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        synchronized (data) {
            data.phoneCodes.put(u.id, new ChildData.PhoneCode(phone, code));
        }
        System.out.println("[stub server] verification code for " + phone + ": " + code);
        return Reply.ok(null);
    }

    /** Checks and uses up the code issued to this phone; fails with 701 (other phone) or 702 (wrong code). */
    static Reply useCode(Req req, ChildData data, int userId, String phone) {
        String code = req.require("code");
        synchronized (data) {
            ChildData.PhoneCode issued = data.phoneCodes.get(userId);
            if (issued == null || !issued.phone.equals(phone)) return Reply.fail(701, "手机号与获取验证码的手机号不一致");
            if (!issued.code.equals(code)) return Reply.fail(702, "验证码错误");
            data.phoneCodes.remove(userId);
        }
        return null;
    }

    static Reply verifyPhone(Req req) {
        Users.User u = me(req);
        String phone = req.require("phone");
        if (!phone.equals(u.phone)) return Reply.fail(701, "手机号与本账号不匹配");
        ChildData data = ChildData.of(req.store);
        Reply refused = useCode(req, data, u.id, phone);
        if (refused != null) return refused;
        synchronized (data) {
            if (!data.phoneVerified.contains(u.id)) data.phoneVerified.add(u.id);
        }
        return Reply.ok(null);
    }

    static Reply bindPhone(Req req) {
        Users.User u = me(req);
        String phone = req.require("phone");
        ChildData data = ChildData.of(req.store);
        synchronized (data) {
            if (!data.phoneVerified.contains(u.id)) return Reply.fail(703, "请先验证当前手机号");
        }
        Reply refused = useCode(req, data, u.id, phone);
        if (refused != null) return refused;
        synchronized (data) {
            data.phoneVerified.remove((Integer) u.id);
        }
        u.phone = phone;
        return saved(phone);
    }

    // ---- children ----

    static Map<String, Object> childMap(ChildData.Child c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("sex", c.sex);
        m.put("idcard", c.idcard);
        m.put("birthday", c.birthday);
        m.put("province", c.province);
        m.put("city", c.city);
        m.put("county", c.county);
        m.put("provinceName", c.provinceName);
        m.put("cityName", c.cityName);
        m.put("countyName", c.countyName);
        m.put("simpleAddress", c.simpleAddress);
        m.put("school", c.school);
        m.put("guardian", c.guardian);
        m.put("guardianRef", c.guardianRef);
        m.put("guardianRefName", c.guardianRefName);
        m.put("grardianConcat", c.grardianConcat);
        m.put("entrId", c.entrId);
        m.put("isInstSubCreate", c.isInstSubCreate);
        m.put("createTime", c.createTime);
        return m;
    }

    static Reply list(Req req) {
        int userId = req.requireUser();
        ChildData data = ChildData.of(req.store);
        List<Object> out = new ArrayList<>();
        synchronized (data) {
            for (ChildData.Child c : data.children) if (c.parentId == userId) out.add(childMap(c));
        }
        return Reply.ok(out);
    }

    /** Sets the fields the request carries; guardianRefName follows guardianRef (the domain's guardianship). */
    static void apply(Req req, ChildData.Child c) {
        if (req.param("name") != null) c.name = req.param("name");
        if (req.param("sex") != null) c.sex = req.intParam("sex", c.sex);
        if (req.param("idcard") != null) c.idcard = req.param("idcard");
        if (req.param("birthday") != null) c.birthday = req.param("birthday");
        if (req.param("province") != null) {
            c.province = req.param("province");
            c.city = req.param("city");
            c.county = req.param("county");
            c.provinceName = regionName(req, c.province);
            c.cityName = regionName(req, c.city);
            c.countyName = regionName(req, c.county);
        }
        if (req.param("simpleAddress") != null) c.simpleAddress = req.param("simpleAddress");
        if (req.param("school") != null) c.school = req.param("school");
        if (req.param("guardian") != null) c.guardian = req.param("guardian");
        if (req.param("guardianRef") != null) {
            c.guardianRef = req.intParam("guardianRef", c.guardianRef);
            c.guardianRefName = ChildData.of(req.store).guardianship.get(String.valueOf(c.guardianRef));
        }
        if (req.param("guardianConcat") != null) c.grardianConcat = req.param("guardianConcat");
    }

    static Reply add(Req req) {
        int userId = req.requireUser();
        ChildData.Child c = new ChildData.Child();
        c.name = req.require("name");
        req.require("birthday");
        c.id = req.store.nextId();
        c.parentId = userId;
        c.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        apply(req, c);
        ChildData data = ChildData.of(req.store);
        synchronized (data) {
            data.children.add(c);
        }
        return Reply.ok(childMap(c));
    }

    /** Only the parent's own child; a child an institution created keeps its name, id card, birthday, guardian and phone. */
    static Reply edit(Req req) {
        ChildData.Child c = ownChild(req, "id");
        ChildData data = ChildData.of(req.store);
        synchronized (data) {
            if (c.isInstSubCreate) {
                for (String locked : new String[]{"name", "idcard", "birthday", "guardian", "guardianConcat"}) req.params.remove(locked);
            }
            apply(req, c);
        }
        return Reply.ok(childMap(c));
    }

    static ChildData.Child ownChild(Req req, String param) {
        int userId = req.requireUser();
        ChildData.Child c = ChildData.of(req.store).child(req.requireInt(param));
        if (c == null || c.parentId != userId) throw new Reply.Failure(Reply.fail(404, "孩子不存在"));
        return c;
    }

    static Reply archives(Req req) {
        ChildData.Child c = ownChild(req, "studentId");
        List<Object> out = new ArrayList<>();
        for (ChildData.Archive a : ChildData.of(req.store).archives) {
            if (a.studentId != c.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("title", a.title);
            m.put("content", a.content);
            m.put("time", a.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static String entrName(Req req, int entrId) {
        Store.Enterprise e = req.store.enterprise(entrId);
        return e == null ? "" : e.name;
    }

    static Reply trainingRecords(Req req) {
        ChildData.Child c = ownChild(req, "studentId");
        List<Object> out = new ArrayList<>();
        for (ChildData.TrainingRecord t : ChildData.of(req.store).trainingRecords) {
            if (t.studentId != c.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("entrName", entrName(req, t.entrId));
            m.put("className", t.className);
            m.put("courseName", t.courseName);
            m.put("content", t.content);
            m.put("time", t.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply reports(Req req) {
        ChildData.Child c = ownChild(req, "studentId");
        List<Object> out = new ArrayList<>();
        for (ChildData.Report r : ChildData.of(req.store).reports) {
            if (r.studentId != c.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("entrName", entrName(req, r.entrId));
            m.put("teacher", r.teacher);
            m.put("score", r.score);
            m.put("comment", r.comment);
            m.put("time", r.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /**
     * A child's attendance (AttendanceActivity): studentId, optional classId (0: all classes),
     * pageNo from 1, pageSize; newest first; data = [{id, classId, className, state (1 present, 2 late,
     * 3 absent, 4 leave), time}].
     */
    static Reply attendance(Req req) {
        ChildData.Child c = ownChild(req, "studentId");
        int classId = req.intParam("classId", 0);
        List<ChildData.Attendance> all = new ArrayList<>();
        for (ChildData.Attendance a : ChildData.of(req.store).attendances) {
            if (a.studentId == c.id && (classId == 0 || a.classId == classId)) all.add(a);
        }
        all.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> out = new ArrayList<>();
        for (ChildData.Attendance a : Req.page(all, req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("classId", a.classId);
            m.put("className", a.className);
            m.put("state", a.state);
            m.put("time", a.time);
            out.add(m);
        }
        return Reply.ok(out);
    }
}
