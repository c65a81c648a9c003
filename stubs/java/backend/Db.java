// Part of the backend stand-in: the tables in memory, the fixed lists read at start from
// backend/fixed-data.json (fee types, comment tags and templates, tutorials, banners, posters),
// and the helpers the areas share.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Db {
    private final BackendServer server;
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, List<Row>> fixed;

    Db(BackendServer server) {
        this.server = server;
        try (Reader in = new InputStreamReader(Db.class.getResourceAsStream("/backend/fixed-data.json"), StandardCharsets.UTF_8)) {
            fixed = new Gson().fromJson(in, new TypeToken<Map<String, List<Row>>>() {
            }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("backend/fixed-data.json is missing or broken", e);
        }
    }

    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, k -> new Table());
    }

    /** A fixed list from the data file, as copies. */
    public List<Row> fixed(String name) {
        List<Row> copies = new ArrayList<>();
        for (Row row : fixed.getOrDefault(name, new ArrayList<>())) copies.add(new Row(row));
        return copies;
    }

    public Row membership(String userId, String schoolId) {
        for (Row m : table("members").where("user_id", userId)) if (m.str("school_id").equals(schoolId)) return m;
        return null;
    }

    /** The absolute URL of a stored file key (as the app uploads it), or "" for none. */
    public String url(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        return server.baseUrl() + "/files/" + key;
    }

    /** Rows page p (1-based) of ten, the size the app pages by. */
    public static List<Row> page(List<Row> rows, int p) {
        int from = Math.max(0, (p - 1) * 10);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
    }
}
