// Part of the stand-in for the app's server (see StubServer): the in-memory data, loaded from the seed
// file (system property "stub.seed", else stubs/data/seed.json) and the files beside it (<seed dir>/files/).
// Field names below are the seed file's keys; URLs are stored relative ("files/x.png") and made absolute
// when answering; "{{base}}" in stored HTML becomes the base URL.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Store {

    // ---- seed data (keys of seed.json) ----
    public List<Agreement> agreements = new ArrayList<>();
    public List<Enterprise> enterprises = new ArrayList<>();
    public List<HelpCategory> helpCategories = new ArrayList<>();
    public List<HelpEntry> helpEntries = new ArrayList<>();
    public Map<String, String> pages = new LinkedHashMap<>();

    // ---- files served at /files/<name>; uploads go here too ----
    private final transient Map<String, StoredFile> files = new LinkedHashMap<>();

    // ---- each domain's own data, loaded from <seed dir>/<name>.json on first use (see domain) ----
    private final transient Map<String, Object> domains = new LinkedHashMap<>();
    private transient File seedDir;
    /** Signed-in sessions: token -> user id. */
    private final transient Map<String, Integer> tokens = new LinkedHashMap<>();
    private final transient java.util.concurrent.atomic.AtomicInteger ids = new java.util.concurrent.atomic.AtomicInteger(100000);

    public static class Agreement {
        public int id;
        public int type;
        public String title;
        public String content;
    }

    public static class Enterprise {
        public int entrId;
        public String name;
        public String uscc;
        public String legalPerson;
        public String registeredCapital;
        /** Dates as "yyyy-MM-dd"; answered as ms (see dayMillis). */
        public String establishedTime;
        public String beginingDate;
        public String endingDate;
        public String fullAddr;
        public String address;
        public String businessLicense;
        public int nature;
        public RiskAccount riskAccount;
        public Insurance safetyInsurance;
    }

    public static class RiskAccount {
        public int regulatoryState;
        public String firstPaymentTime;
    }

    public static class Insurance {
        public boolean insuranceStatus;
        public String insuranceProductName;
        public String firstDeductionTime;
    }

    public static class HelpCategory {
        public int id;
        public String name;
        public String icon;
        public int sort;
    }

    public static class HelpEntry {
        public int id;
        public int categoryId;
        public String title;
        public String keyWords;
        public String fileUrl;
        public int height;
        public int sort;
        public boolean deleted;
        public String content;
    }

    public static class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        public StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public static Store load() throws IOException {
        File seed = new File(System.getProperty("stub.seed", "stubs/data/seed.json"));
        Store store;
        try (Reader r = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            store = Reply.GSON.fromJson(r, Store.class);
        }
        store.seedDir = seed.getAbsoluteFile().getParentFile();
        File dir = new File(store.seedDir, "files");
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isFile()) store.putFile(f.getName(), Files.readAllBytes(f.toPath()), contentTypeOf(f.getName()));
            }
        }
        return store;
    }

    /**
     * A domain's data: the object of the given type read from <seed dir>/<name>.json the first time it is
     * asked for (a new empty object when the file is absent), then kept and changed in memory.
     */
    public synchronized <T> T domain(String name, Class<T> type) {
        Object d = domains.get(name);
        if (d == null) {
            File f = new File(seedDir, name + ".json");
            try {
                if (f.isFile()) {
                    try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                        d = Reply.GSON.fromJson(r, type);
                    }
                } else {
                    d = type.getDeclaredConstructor().newInstance();
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad seed file " + f, e);
            }
            domains.put(name, d);
        }
        return type.cast(d);
    }

    /** A new id, unique in this server's life, for anything stored at run time. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Starts a session for the user and returns its token (what the app sends in the "token" header). */
    public synchronized String issueToken(int userId) {
        String token = "tk" + userId + "-" + java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user a token belongs to, or 0 when it is absent or unknown. */
    public synchronized int userOf(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? 0 : id;
    }

    // ---- lookups ----

    public Agreement agreementByType(int type) {
        for (Agreement a : agreements) if (a.type == type) return a;
        return null;
    }

    public Enterprise enterprise(int entrId) {
        for (Enterprise e : enterprises) if (e.entrId == entrId) return e;
        return null;
    }

    /** A help entry that is not deleted, or null. */
    public HelpEntry helpEntry(int id) {
        for (HelpEntry h : helpEntries) if (h.id == id && !h.deleted) return h;
        return null;
    }

    // ---- files ----

    public void putFile(String name, byte[] bytes, String contentType) {
        files.put(name, new StoredFile(bytes, contentType));
    }

    public StoredFile file(String name) {
        return files.get(name);
    }

    public static String contentTypeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    /** "yyyy-MM-dd" as ms at 12:00 UTC (the same calendar day in every time zone from UTC-11 to UTC+11); 0 if empty. */
    public static long dayMillis(String day) {
        if (day == null || day.isEmpty()) return 0L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(day + " 12:00").getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in seed: " + day, e);
        }
    }
}
