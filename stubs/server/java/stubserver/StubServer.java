package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server over an in-memory
 * {@link Store}. The app POSTs JSON to /Controller/action and reads {"status","code","msg",...};
 * uploads come as multipart/form-data with the JSON in the "json" part. Every reply is computed from
 * the request and the store. Start: {@code java stubserver.StubServer [port]}; the app is pointed at
 * it with the system property api.host=http://127.0.0.1:port/.
 */
public class StubServer {

    /** One action of the API. */
    public interface Handler {
        JsonObject handle(Call call) throws Fail;
    }

    /** Ends an action with status 0 and the given code. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body (or form/query fields), uploaded files and the store. */
    public static class Call {
        public final JsonObject body;
        public final Map<String, byte[]> files;
        public final Store store;
        public final String baseUrl;

        Call(JsonObject body, Map<String, byte[]> files, Store store, String baseUrl) {
            this.body = body;
            this.files = files;
            this.store = store;
            this.baseUrl = baseUrl;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String str(String key, String def) {
            String s = str(key);
            return s == null || s.isEmpty() ? def : s;
        }

        public long num(String key, long def) {
            String s = str(key);
            if (s == null || s.isEmpty()) return def;
            try {
                return Long.parseLong(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int integer(String key, int def) {
            return (int) num(key, def);
        }

        public String required(String key) throws Fail {
            String s = str(key);
            if (s == null || s.isEmpty()) throw new Fail(10002, "参数异常: " + key);
            return s;
        }

        /** The logged-in user: user_id must hold a session_id the server issued to it. */
        public JsonObject user() throws Fail {
            JsonObject u = store.userBySession(str("user_id"), str("session_id"));
            if (u == null) throw new Fail(20105, "会话已过期，请重新登录");
            return u;
        }

        /** The logged-in user, or null when the request carries no valid session. */
        public JsonObject userOrNull() {
            return store.userBySession(str("user_id"), str("session_id"));
        }
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private String baseUrl;

    public StubServer(Store store) {
        this.store = store;
        Actions.registerAll(this);
    }

    public void on(String action, Handler handler) {
        handlers.put(action.toLowerCase(), handler);
    }

    public Store store() {
        return store;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the base URL, ending in '/'. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] in = readAll(ex.getRequestBody());
        if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
            byte[] data = store.file(path.substring(6));
            send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
            return;
        }
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(in, type, body, files);
        } else if (in.length > 0) {
            JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) body.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        JsonObject reply;
        Handler h = handlers.get(path.toLowerCase());
        synchronized (store) {
            try {
                if (h == null) throw new Fail(11001, "该功能已暂时关闭");
                reply = h.handle(new Call(body, files, store, baseUrl));
                reply.addProperty("status", 1);
                reply.addProperty("code", 0);
                if (!reply.has("msg")) reply.addProperty("msg", "ok");
            } catch (Fail f) {
                reply = new JsonObject();
                reply.addProperty("status", 0);
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new JsonObject();
                reply.addProperty("status", 0);
                reply.addProperty("code", 10002);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        System.out.println("[stub-server] " + path + " " + body + " -> " + reply);
        send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = new StubServer(Store.seeded()).start(port);
        System.out.println("[stub-server] listening on " + url + " (run the app with -Dapi.host=" + url + ")");
    }
}
