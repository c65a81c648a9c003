// Stand-in for the app's backend, which can't be had here: a plain HTTP server (the JDK's
// com.sun.net.httpserver) with its data in memory. Every path answers the envelope
// {status, info, data} that the app's LazyResponse reads: status 1 is success, 0 a failure whose
// info says why. The areas' endpoints are registered by the *Api classes beside this one.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Answers one POST path with the value that goes into "data". */
    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** Answers a path that is not the JSON envelope (web pages, stored files). */
    public interface RawHandler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, RawHandler> rawHandlers = new LinkedHashMap<>();
    private final Db db;
    private HttpServer server;

    public BackendServer() {
        db = new Db(this);
        new AccountApi().register(this);
        new SchoolApi().register(this);
        new InfoApi().register(this);
        new SignApi().register(this);
        new CommentApi().register(this);
        new FeeApi().register(this);
        new MessageApi().register(this);
        new SignRuleApi().register(this);
        new FileApi().register(this);
        new HomeApi().register(this);
    }

    /** Starts the server; port 0 takes a free port. Run: java backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = new BackendServer().start(port);
        System.out.println("[backend] listening on " + server.baseUrl());
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Db db() {
        return db;
    }

    public void post(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A raw handler for every path that starts with prefix. */
    public void raw(String prefix, RawHandler handler) {
        rawHandlers.put(prefix, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawSchemeSpecificPart().split("\\?")[0]; // raw: keeps an OSS "//key" path whole
            for (Map.Entry<String, RawHandler> e : rawHandlers.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    e.getValue().handle(exchange);
                    return;
                }
            }
            Handler handler = handlers.get(path);
            Map<String, Object> envelope = new LinkedHashMap<>();
            if (handler == null) {
                envelope.put("status", 0);
                envelope.put("info", "接口不存在: " + path);
            } else {
                Request request = new Request(db, parseForm(readBody(exchange)));
                try {
                    Object data;
                    synchronized (db) {
                        data = handler.handle(request);
                    }
                    envelope.put("status", 1);
                    envelope.put("info", request.info);
                    envelope.put("data", data);
                } catch (ApiException e) {
                    envelope.put("status", 0);
                    envelope.put("info", e.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        return readAll(exchange.getRequestBody());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
