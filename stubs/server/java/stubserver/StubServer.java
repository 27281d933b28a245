package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * Local stand-in for the app's REST backend: an HTTP server on 127.0.0.1 answering the app's form
 * posts with JSON from an in-memory {@link Store}. Endpoints live in the *Api classes of this
 * package; each has a static register(StubServer), called from registerModules.
 */
public class StubServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> posts = new HashMap<>();
    private final Map<String, Handler> gets = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        store = new Store(System.getProperty("stubserver.seed", "stubs/server/seed.json"), baseUrl());
        registerModules();
        store.load();
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Re-seeds the in-memory state from the data file. */
    public void reset() {
        store.load();
    }

    public Store store() {
        return store;
    }

    /** Maps an API path (relative to the base, e.g. "app/banner_list.json") to a handler. */
    public void post(String path, Handler h) {
        if (posts.put(norm(path), h) != null) System.err.println("stubserver: path registered twice: " + path);
    }

    /** Maps a GET path prefix (e.g. "files/") to a handler; Req.rest() gives the remainder. */
    public void get(String prefix, Handler h) {
        gets.put(norm(prefix), h);
    }

    static String norm(String p) {
        p = p.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private void registerModules() {
        AccountApi.register(this);
        FilesApi.register(this);
        HomeApi.register(this);
        PointsApi.register(this);
        MenuApi.register(this);
        MyMenuApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        String uri = ex.getRequestURI().toString(), query = null;
        if (uri.contains("?")) {
            query = uri.substring(uri.indexOf('?') + 1);
            uri = uri.substring(0, uri.indexOf('?'));
        }
        String path = norm(URLDecoder.decode(uri, StandardCharsets.UTF_8));
        try (InputStream in = ex.getRequestBody()) {
            Handler h = posts.get(path);
            String rest = null;
            if (h == null && ex.getRequestMethod().equals("GET")) {
                String best = null;
                for (String k : gets.keySet())
                    if (path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
                if (best != null) {
                    h = gets.get(best);
                    rest = path.substring(best.length());
                }
            }
            if (h == null) {
                status = 404;
                reply = Reply.err(404, "no such path");
            } else {
                Req r = new Req(path, rest, query,
                        ex.getRequestHeaders().getFirst("Content-Type"), in.readAllBytes());
                synchronized (store) {
                    try {
                        reply = h.handle(r);
                    } catch (Reply.Fail f) {
                        reply = Reply.err(f.code, f.getMessage());
                    }
                    if (reply instanceof Map) ((Map<String, Object>) reply).putIfAbsent("request", "/" + path);
                    if (!(reply instanceof Reply.Raw)) reply = GSON.toJson(reply);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.err(500, "服务器内部错误: " + e);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (reply instanceof Reply.Raw) {
            Reply.Raw raw = (Reply.Raw) reply;
            status = raw.status;
            body = raw.body;
            type = raw.type;
        } else {
            body = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.baseUrl());
        new CountDownLatch(1).await();
    }
}
