// Part of the stand-in for the app's server (see StubServer): the domain "account" (stubs/data/account.json):
// the newest app version, each user's bindings (WeChat, Alipay) and the
// verification codes issued.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountData {
    public Version latest = new Version();
    public List<Account> accounts = new ArrayList<>();
    /** "type:phone" -> the last code sent for it (type 4 sign-in, 0 registration, 2 binding). */
    public Map<String, String> codes = new HashMap<>();

    public static class Version {
        public String version;
        public String description;
        public String url;
        public boolean force;
    }

    public static class Account {
        public int userId;
        public String openId = "";
        public String wxNickname = "";
        public String aliUserId = "";
        public boolean guardianState;
        public boolean inBlackList;
    }

    public static AccountData of(Store store) {
        return store.domain("account", AccountData.class);
    }

    /** The user's bindings, made empty the first time they are asked for. */
    public synchronized Account account(int userId) {
        for (Account a : accounts) if (a.userId == userId) return a;
        Account a = new Account();
        a.userId = userId;
        accounts.add(a);
        return a;
    }

    public synchronized Account byAliUserId(String aliUserId) {
        for (Account a : accounts) if (aliUserId.equals(a.aliUserId)) return a;
        return null;
    }

    /** The code last sent to the phone for the purpose (what a test reads to sign in). */
    public synchronized String code(int type, String phone) {
        return codes.get(type + ":" + phone);
    }

    synchronized String issueCode(int type, String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        codes.put(type + ":" + phone, code);
        return code;
    }

    /** True, and the code is used up, when it is the one last sent to the phone for the purpose. */
    synchronized boolean useCode(int type, String phone, String code) {
        String key = type + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }
}
