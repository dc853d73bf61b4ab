// Part of the stand-in for the app's server (see StubServer): the registry of routes, path -> handler.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Routes {

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    /** An API route, e.g. "api/help/detail" (no leading slash). */
    public void api(String path, Handler handler) {
        exact.put(strip(path), handler);
    }

    /** A route for every path under a prefix, e.g. "files/"; the handler reads the rest from req.rest. */
    public void prefix(String prefix, Handler handler) {
        prefixes.put(strip(prefix), handler);
    }

    Handler find(String path) {
        Handler h = exact.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    static String strip(String path) {
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') i++;
        return path.substring(i);
    }
}
