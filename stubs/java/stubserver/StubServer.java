// Stand-in for the app's server: the real server can't be had, so this small HTTP server on localhost
// (JDK com.sun.net.httpserver + Gson) answers the app's requests from an in-memory store seeded from
// stubs/data/seed.json. API calls: POST <base>/<path>, form or query parameters, answer
// {"code":..,"msg":..,"data":..}. Routes live in one small class per domain (see DOMAINS below).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Each domain class adds its routes to the registry. A new domain is one more line here. */
    private static void registerAll(Routes routes) {
        AgreementRoutes.register(routes);
        EnterpriseRoutes.register(routes);
        HelpRoutes.register(routes);
        FileRoutes.register(routes);
        InstitutionRoutes.register(routes);
        CommentRoutes.register(routes);
        CourseRoutes.register(routes);
        RegionRoutes.register(routes);
        PostRoutes.register(routes);
        SocialRoutes.register(routes);
        ChildRoutes.register(routes);
        MessageRoutes.register(routes);
        AccountRoutes.register(routes);
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes = new Routes();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        registerAll(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the given port (0 = a free port) with the store loaded from the seed file. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, Store.load());
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            try {
                Req req = new Req(ex, store, baseUrl());
                Routes.Handler handler = routes.find(req.path);
                if (handler == null) {
                    reply = Reply.notFound();
                } else {
                    // One request at a time touches the store, so handlers need no locking of their own.
                    synchronized (store) {
                        reply = handler.handle(req);
                    }
                }
            } catch (Reply.Failure f) {
                reply = f.reply;
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.raw(500, "text/plain; charset=utf-8",
                        ("stub server error: " + e).getBytes(StandardCharsets.UTF_8));
            }
            byte[] body = reply.body();
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, head ? -1 : (body.length == 0 ? -1 : body.length));
            if (!head && body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Port from args[0] (default 8090); prints the base URL and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
