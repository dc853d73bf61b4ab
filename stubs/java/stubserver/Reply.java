// Part of the stand-in for the app's server (see StubServer): an answer, either the JSON envelope
// {"code","msg","data", extra top-level fields...} (HTTP 200) or raw bytes (files, pages, 404).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    private final byte[] bytes;
    private final Map<String, Object> json;

    private Reply(int status, String contentType, byte[] bytes, Map<String, Object> json) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.json = json;
    }

    public static Reply ok(Object data) {
        return envelope(200, "成功", data);
    }

    /** A failure the server decides: HTTP 200, another code, data null. */
    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return new Reply(200, "application/json; charset=utf-8", null, m);
    }

    /** Adds a top-level field next to code/msg/data (e.g. "resultData"). */
    public Reply with(String key, Object value) {
        json.put(key, value);
        return this;
    }

    public static Reply raw(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes, null);
    }

    public static Reply html(String html) {
        return raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound() {
        return raw(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    byte[] body() {
        return json != null ? GSON.toJson(json).getBytes(StandardCharsets.UTF_8) : bytes;
    }

    /** Thrown by parameter helpers to answer at once with the given reply. */
    public static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        public Failure(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
