package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver. The app reaches it through the JVM's http.proxyHost/http.proxyPort,
 * whatever host its URLs name; requests are routed by the last part of their path.
 * State lives in memory, seeded from stubs/server/data.json; images go over GET under img/.
 * Run alone: see README.md.
 */
public class Backend {
    /** One endpoint: answers a request from the state. */
    public interface Route {
        JsonObject handle(Request request) throws Exception;
    }

    /** A request's path and its form and query parameters. */
    public static class Request {
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject account;

        Request(String method) {
            this.method = method;
        }

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int otherwise) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public static final int PAGE_SIZE = 10;
    static final String DATA_FILE = "stubs/server/data.json";

    public final JsonObject data;
    /** open_id of each login made → its account, and → its token_id. */
    public final Map<String, JsonObject> logins = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    public Backend(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (File image : new File("stubs/server/img").listFiles()) {
            files.put("img/" + image.getName(), Files.readAllBytes(image.toPath()));
        }
        route("stime", r -> {
            JsonObject time = new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            time.addProperty("Interval", String.valueOf(now - r.getInt("eTime", (int) now)));
            time.addProperty("NowTime", now());
            return reply(100, time);
        });
        Account.register(this);
        School.register(this);
        Sign.register(this);
        Course.register(this);
        Camera.register(this);
        Circle.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the stand-in on a free port and points the JVM's HTTP proxy at it. */
    public static Backend startAsProxy() throws IOException {
        Backend backend = new Backend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + "; use it as the HTTP proxy");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the endpoint's route and answers the one it replaces. */
    public Route route(String name, Route route) {
        return routes.put(name, route);
    }

    /** Keeps a file to be served over GET at the path (such as img/a.jpg) and answers its URL. */
    public synchronized String keepFile(String path, byte[] content) {
        files.put(path, content);
        return data.get("base").getAsString() + path;
    }

    public static String newCode() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {"reason":reason,"data":[items]}: the envelope base.BaseData reads. */
    public static JsonObject reply(int reason, JsonElement... items) {
        return replyAs("data", reason, items);
    }

    /** The envelope with its array under the key the reader names ("Data" or "data"). */
    public static JsonObject replyAs(String key, int reason, JsonElement... items) {
        JsonObject reply = new JsonObject();
        reply.addProperty("reason", reason);
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        reply.add(key, array);
        return reply;
    }

    /** One page (from 1) of a stored list, as base.BasePagesData reads it. */
    public static JsonObject page(JsonArray all, int page) {
        JsonObject pages = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        pages.addProperty("PageNum", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        pages.addProperty("Page", page);
        pages.addProperty("DataNum", all.size());
        pages.addProperty("PageCount", PAGE_SIZE);
        pages.add("data", items);
        return pages;
    }

    /** The first element of the named list whose key holds the value, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().has(key) && item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            synchronized (this) {
                if (files.containsKey(path)) {
                    body = files.get(path);
                    type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (routes.containsKey(path)) {
                    Request request = new Request(exchange.getRequestMethod());
                    parse(exchange.getRequestURI().getRawQuery(), request.params);
                    parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
                    JsonObject reply = checkLogin(request) ? routes.get(path).handle(request) : reply(201);
                    body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 404;
                    body = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A call that sends open_id or token_id must name a login made here, with its token. */
    private boolean checkLogin(Request request) {
        if (!request.params.containsKey("open_id") && !request.params.containsKey("token_id")) {
            return true;
        }
        JsonObject login = logins.get(request.get("open_id"));
        if (login == null || (request.params.containsKey("token_id")
                && !tokens.get(request.get("open_id")).equals(request.get("token_id")))) {
            return false;
        }
        request.account = login;
        return true;
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            into.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
