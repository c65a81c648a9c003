// Part of the backend stand-in: files: keeps each object the app's OSS uploads PUT here and serves it back by GET.
// The app's OSS client (OSSOperUtils, Aliyun SDK 2.9.5) addresses an object of an IP endpoint
// such as http://127.0.0.1:PORT without its bucket, at "//<key>". Each is kept under its key
// (table files {key, type, data}) and served at /files/<key>, the URL Db.url(key) gives; the
// fixed lists' images are placeholder art under stubs/resources/backend/files.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileApi {
    void register(BackendServer server) {
        Db db = server.db();
        server.raw("//", exchange -> {
            String key = key(exchange, "//");
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] data = BackendServer.readBody(exchange);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                synchronized (db) {
                    db.table("files").delete(f -> f.str("key").equals(key));
                    db.table("files").insert(new Row().with("key", key)
                            .with("type", type == null ? "application/octet-stream" : type).with("data", data));
                }
                exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", "stand-in");
                BackendServer.send(exchange, 200, "application/xml", new byte[0]);
            } else {
                serve(db, exchange, key);
            }
        });
        server.raw("/files/", exchange -> serve(db, exchange, key(exchange, "/files/")));
    }

    private static String key(HttpExchange exchange, String prefix) throws IOException {
        String path = exchange.getRequestURI().getRawSchemeSpecificPart().split("\\?")[0];
        return URLDecoder.decode(path.substring(prefix.length()), "UTF-8");
    }

    private static void serve(Db db, HttpExchange exchange, String key) throws IOException {
        Row file;
        synchronized (db) {
            file = db.table("files").first("key", key);
        }
        if (file != null) {
            BackendServer.send(exchange, 200, file.str("type"), (byte[]) file.get("data"));
            return;
        }
        // The placeholder art of the fixed lists' images (banners, posters).
        try (InputStream art = FileApi.class.getResourceAsStream("/backend/files/" + key)) {
            if (art == null) {
                BackendServer.send(exchange, 404, "text/plain; charset=utf-8", ("no such file: " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                BackendServer.send(exchange, 200, "image/png", BackendServer.readAll(art));
            }
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
