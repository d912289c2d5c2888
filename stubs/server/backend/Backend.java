package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver. The app reaches it through the JVM's http.proxyHost/http.proxyPort,
 * whatever host its URLs name; requests are routed by the last part of their path. HTTPS comes in
 * the same way through https.proxyHost/https.proxyPort: a CONNECT there gets a tunnel to the same
 * routes over TLS, with a certificate for the data's host made at start in a key store under target/.
 * State lives in memory, seeded from stubs/server/data.json; images go over GET under img/.
 * Run alone: see README.md.
 */
public class Backend {
    /** One endpoint: answers a request from the state. */
    public interface Route {
        JsonObject handle(Request request) throws Exception;
    }

    /** A request's method, its form and query parameters, and the account of the login it names. */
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
    /** The endpoints called over plain HTTP, not through the TLS tunnel. */
    public final Set<String> cleartext = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnels;
    private final ExecutorService pipes = Executors.newCachedThreadPool();
    /** The key store made at start (its certificate is the one to trust) and its password. */
    public final File keyStore;
    public final String storePassword = newCode();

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
        String host = URI.create(data.get("base").getAsString()).getHost();
        keyStore = File.createTempFile("backend", ".p12", new File("target"));
        keyStore.delete();
        keyStore.deleteOnExit();
        try {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keyStore.getPath(),
                    "-storetype", "PKCS12", "-storepass", storePassword, "-alias", "backend", "-keyalg", "RSA", "-validity", "7",
                    "-dname", "CN=" + host, "-ext", "SAN=dns:" + host).inheritIO().start().waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                keys.load(in, storePassword.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, storePassword.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
        tls.createContext("/", this::serve);
        tls.setExecutor(pipes);
        tls.start();
        tunnels = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
        pipes.execute(() -> {
            while (!tunnels.isClosed()) {
                try {
                    Socket client = tunnels.accept();
                    pipes.execute(() -> tunnel(client));
                } catch (IOException e) {
                    // a failed accept: go on with the next
                }
            }
        });
    }

    /**
     * Starts the stand-in on free ports, points the JVM's HTTP and HTTPS proxies at it and has the
     * JVM trust its certificate.
     */
    public static Backend startAsProxy() throws IOException {
        Backend backend = new Backend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tunnelPort()));
        System.setProperty("javax.net.ssl.trustStore", backend.keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", backend.storePassword);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + "; use it as the HTTP proxy, 127.0.0.1:"
                + backend.tunnelPort() + " as the HTTPS proxy, trusting the certificate in " + backend.keyStore
                + " (password " + backend.storePassword + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnels.getLocalPort();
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
                    if (!(exchange instanceof HttpsExchange)) {
                        cleartext.add(path);
                    }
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

    /** Answers a CONNECT, whatever host it names, and joins the client to the TLS server. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) { // the request's head ends with an empty line
                int b = in.read();
                if (b < 0) {
                    throw new IOException("no CONNECT");
                }
                last = last << 8 | b;
            }
            Socket inner = new Socket("127.0.0.1", tls.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pipes.execute(() -> pipe(inner, client));
            pipe(client, inner);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies bytes from one socket to the other until either ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
        } catch (IOException e) {
            // one end closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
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
