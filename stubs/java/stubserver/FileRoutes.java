// Part of the stand-in for the app's server (see StubServer): GET files/<name> (stored bytes, seeded from
// stubs/data/files/, later uploads too) and GET pages/<name> (HTML pages held in the seed).
package stubserver;

public class FileRoutes {

    static void register(Routes r) {
        r.prefix("files/", FileRoutes::file);
        r.prefix("pages/", FileRoutes::page);
    }

    static Reply file(Req req) {
        Store.StoredFile f = req.store.file(req.rest("files/"));
        return f == null ? Reply.notFound() : Reply.raw(200, f.contentType, f.bytes);
    }

    static Reply page(Req req) {
        String html = req.store.pages.get(req.rest("pages/"));
        return html == null ? Reply.notFound() : Reply.html(req.html(html));
    }
}
