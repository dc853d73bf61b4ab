// Part of the stand-in for the app's server (see StubServer): comments on institutions with replies and pictures, environment images (group B).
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
