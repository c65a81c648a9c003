// Part of the backend stand-in: one stored record, its fields as the app's JSON keys.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Row extends LinkedHashMap<String, Object> {
    public Row() {
    }

    public Row(Map<String, ?> fields) {
        super(fields);
    }

    public String id() {
        return str("id");
    }

    public String str(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int num(String key) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Row with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** A copy holding only the given keys (absent ones as ""). */
    public Row pick(String... keys) {
        Row copy = new Row();
        for (String key : keys) copy.put(key, containsKey(key) && get(key) != null ? get(key) : "");
        return copy;
    }
}
