// Part of the stand-in for the app's server (see StubServer): one request, its merged parameters
// (query string and form body), its headers, and helpers to read parameters and build absolute URLs.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    /** Path without the leading slash, e.g. "api/help/detail" or "files/logo.png". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;
    public final String contentType;
    public final Store store;
    public final String baseUrl;
    private final HttpExchange exchange;

    Req(HttpExchange ex, Store store, String baseUrl) throws IOException {
        this.exchange = ex;
        this.store = store;
        this.baseUrl = baseUrl;
        this.method = ex.getRequestMethod();
        this.path = Routes.strip(ex.getRequestURI().getPath());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct;
        this.body = readAll(ex.getRequestBody());
        parseForm(ex.getRequestURI().getRawQuery());
        if (contentType.isEmpty() || contentType.toLowerCase().contains("x-www-form-urlencoded")) {
            parseForm(new String(body, "UTF-8"));
        }
    }

    /** A request header, e.g. header("token"); null when absent. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String token() {
        return header("token");
    }

    /** The signed-in user's id, or 0. */
    public int userId() {
        return store.userOf(token());
    }

    /** The signed-in user's id; without a valid session answers code 401. */
    public int requireUser() {
        int id = userId();
        if (id == 0) throw new Reply.Failure(Reply.fail(401, "请先登录"));
        return id;
    }

    /** The rest of the path after a prefix route, e.g. "logo.png" for "files/logo.png". */
    public String rest(String prefix) {
        return path.substring(Routes.strip(prefix).length());
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A required parameter; missing or empty answers code 400. */
    public String require(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Reply.Failure(Reply.fail(400, "缺少参数 " + name));
        return v.trim();
    }

    /** An int parameter, or def when it is missing or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Items of page pageNo (from 1) of size pageSize; empty past the end. */
    public static <T> java.util.List<T> page(java.util.List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size() || pageSize <= 0) return new java.util.ArrayList<>();
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A required int parameter; missing or not a number answers code 400. */
    public int requireInt(String name) {
        String v = require(name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.fail(400, "参数 " + name + " 无效"));
        }
    }

    public boolean bool(String name, boolean def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        v = v.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) return true;
        if (v.equalsIgnoreCase("false") || v.equals("0")) return false;
        throw new Reply.Failure(Reply.fail(400, "参数 " + name + " 无效"));
    }

    /** Makes a stored relative URL ("files/x.png") absolute on this server; "" and absolute URLs stay. */
    public String url(String stored) {
        if (stored == null || stored.isEmpty()) return "";
        if (stored.startsWith("http://") || stored.startsWith("https://")) return stored;
        return baseUrl + Routes.strip(stored);
    }

    /** Replaces "{{base}}" in stored HTML with this server's base URL. */
    public String html(String stored) {
        return stored == null ? null : stored.replace("{{base}}", baseUrl);
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
