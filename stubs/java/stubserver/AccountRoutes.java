// Part of the stand-in for the app's server (see StubServer): verification codes, sign-in, registration, binding, the app's version.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountRoutes {
    static final int SIGN_IN = 4, REGISTER = 0, BIND = 2;

    static void register(Routes r) {
        r.api("api/app/version", AccountRoutes::version);
        r.api("api/account/sendCode", AccountRoutes::sendCode);
        r.api("api/account/login", AccountRoutes::login);
        r.api("api/account/userInfo", AccountRoutes::userInfo);
        r.api("api/account/register", AccountRoutes::register);
        r.api("api/account/bindPhone", AccountRoutes::bindPhone);
        r.api("api/account/alipayLogin", AccountRoutes::alipayLogin);
        r.api("api/account/bindAlipay", AccountRoutes::bindAlipay);
        r.api("api/account/unbindAlipay", AccountRoutes::unbindAlipay);
        r.api("api/account/unbindWechat", AccountRoutes::unbindWechat);
        r.api("api/account/roleNum", AccountRoutes::roleNum);
    }

    /** AppInfo of the newest version; its url is "" when the asking version ("version") is not older. */
    static Reply version(Req req) {
        AccountData.Version latest = AccountData.of(req.store).latest;
        boolean newer = compare(latest.version, req.param("version", "0")) > 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", latest.version);
        m.put("description", latest.description);
        m.put("url", newer ? req.url(latest.url) : "");
        m.put("force", newer && latest.force);
        return Reply.ok(m);
    }

    /** Compares dotted versions number by number ("3.10" > "3.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /** type 4 (sign in): 996 when the phone is not registered; type 0 (register): 996 when it is. */
    static Reply sendCode(Req req) {
        String phone = phone(req);
        int type = req.intParam("type", SIGN_IN);
        Users.User user = Users.of(req.store).byPhone(phone);
        if (type == SIGN_IN && user == null) return Reply.fail(996, "该手机号未注册");
        if (type == REGISTER && user != null) return Reply.fail(996, "该手机号已注册");
        AccountData.of(req.store).issueCode(type, phone);
        return Reply.ok(null);
    }

    /** UserInfo with a new session token; 996 when the phone is not registered, 601 for a wrong code. */
    static Reply login(Req req) {
        String phone = phone(req);
        Users.User user = Users.of(req.store).byPhone(phone);
        if (user == null) return Reply.fail(996, "该手机号未注册");
        if (!AccountData.of(req.store).useCode(SIGN_IN, phone, req.param("code"))) return Reply.fail(601, "验证码错误");
        return Reply.ok(userInfo(req, user, req.store.issueToken(user.id)));
    }

    /** The user of the session "token", with the token; 401 when it is not a session. */
    static Reply userInfo(Req req) {
        String token = req.require("token");
        int id = req.store.userOf(token);
        Users.User user = Users.of(req.store).byId(id);
        if (user == null) return Reply.fail(401, "登录已过期，请重新登录");
        return Reply.ok(userInfo(req, user, token));
    }

    /** A new parent without a nickname; 996 when the phone is registered, 601 for a wrong code. */
    static Reply register(Req req) {
        String phone = phone(req);
        Users users = Users.of(req.store);
        if (users.byPhone(phone) != null) return Reply.fail(996, "该手机号已注册");
        if (!AccountData.of(req.store).useCode(REGISTER, phone, req.param("code"))) return Reply.fail(601, "验证码错误");
        Users.User user = newUser(req, phone, "");
        return Reply.ok(userInfo(req, user, ""));
    }

    /**
     * Binds the phone (a new parent when it has no account) to a third-party account (bindType 1 WeChat:
     * thirdId = open id, 2 Alipay: thirdId = Alipay user id) and signs in; 601 for a wrong code.
     */
    static Reply bindPhone(Req req) {
        String phone = phone(req);
        int bindType = req.intParam("bindType", 2);
        String thirdId = req.require("thirdId");
        if (!AccountData.of(req.store).useCode(BIND, phone, req.param("code"))) return Reply.fail(601, "验证码错误");
        Users.User user = Users.of(req.store).byPhone(phone);
        if (user == null) user = newUser(req, phone, req.param("nickname", ""));
        AccountData.Account account = AccountData.of(req.store).account(user.id);
        if (bindType == 1) {
            account.openId = thirdId;
            account.wxNickname = req.param("nickname", "");
        } else {
            account.aliUserId = thirdId;
        }
        return Reply.ok(userInfo(req, user, req.store.issueToken(user.id)));
    }

    /**
     * Signs in the user bound to the Alipay user of the auth code; 608 when none is (data: that Alipay
     * user, to bind a phone to).
     */
    static Reply alipayLogin(Req req) {
        String aliUserId = aliUserId(req.require("authCode"));
        AccountData.Account account = AccountData.of(req.store).byAliUserId(aliUserId);
        Users.User user = account == null ? null : Users.of(req.store).byId(account.userId);
        if (user == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("aliUserId", aliUserId);
            m.put("name", "支付宝用户");
            m.put("accessToken", "ali-token-" + aliUserId);
            return Reply.envelope(608, "请绑定手机号", m);
        }
        return Reply.ok(userInfo(req, user, req.store.issueToken(user.id)));
    }

    /** data: the Alipay user id now bound to the signed-in user. */
    static Reply bindAlipay(Req req) {
        AccountData.Account account = AccountData.of(req.store).account(req.requireUser());
        account.aliUserId = aliUserId(req.require("authCode"));
        return Reply.ok(account.aliUserId);
    }

    static Reply unbindAlipay(Req req) {
        AccountData.of(req.store).account(req.requireUser()).aliUserId = "";
        return Reply.ok(null);
    }

    static Reply unbindWechat(Req req) {
        AccountData.Account account = AccountData.of(req.store).account(req.requireUser());
        account.openId = "";
        account.wxNickname = "";
        return Reply.ok(null);
    }

    /** How many accounts (parent, institution staff) sign in with the signed-in user's phone. */
    static Reply roleNum(Req req) {
        Users users = Users.of(req.store);
        Users.User me = users.byId(req.requireUser());
        int n = 0;
        synchronized (users) {
            for (Users.User u : users.users) if (me != null && me.phone != null && me.phone.equals(u.phone)) n++;
        }
        return Reply.ok(n);
    }


    static String phone(Req req) {
        String phone = req.require("phone");
        if (!phone.matches("1\\d{10}")) throw new Reply.Failure(Reply.fail(400, "手机号格式不正确"));
        return phone;
    }

    /** The Alipay user an auth code stands for. */
    static String aliUserId(String authCode) {
        return "2088" + Math.abs(authCode.hashCode());
    }

    static Users.User newUser(Req req, String phone, String nickname) {
        Users users = Users.of(req.store);
        Users.User user = new Users.User();
        user.id = req.store.nextId();
        user.phone = phone;
        user.nickname = nickname;
        user.avatar = "";
        user.roleType = 1;
        user.address = "";
        synchronized (users) {
            users.users.add(user);
        }
        return user;
    }

    /** UserInfo as the app reads it (sign-in, registration, binding, api/parent/info). */
    static Map<String, Object> userInfo(Req req, Users.User user, String token) {
        AccountData.Account account = AccountData.of(req.store).account(user.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.id);
        m.put("username", user.phone);
        m.put("name", user.nickname);
        m.put("phone", user.phone);
        m.put("avatar", req.url(user.avatar));
        m.put("gender", user.gender);
        m.put("personalSignature", user.personalSignature);
        m.put("address", user.address);
        m.put("province", user.province);
        m.put("city", user.city);
        m.put("county", user.county);
        m.put("provinceName", user.provinceName);
        m.put("cityName", user.cityName);
        m.put("countyName", user.countyName);
        m.put("openId", account.openId);
        m.put("aliUserId", account.aliUserId);
        m.put("guardianState", account.guardianState);
        m.put("inBlackList", account.inBlackList);
        m.put("xauthToken", token);
        return m;
    }
}
