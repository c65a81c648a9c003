// Part of the backend stand-in: rows of one kind in insertion order, with string ids.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Table {
    private final List<Row> rows = new ArrayList<>();
    private int nextId = 1;

    public Row insert(Row row) {
        row.put("id", String.valueOf(nextId++));
        rows.add(row);
        return row;
    }

    public Row get(String id) {
        return first("id", id);
    }

    public Row first(String key, String value) {
        for (Row row : rows) if (row.str(key).equals(value)) return row;
        return null;
    }

    public List<Row> where(Predicate<Row> test) {
        List<Row> found = new ArrayList<>();
        for (Row row : rows) if (test.test(row)) found.add(row);
        return found;
    }

    public List<Row> where(String key, String value) {
        return where(row -> row.str(key).equals(value));
    }

    public boolean delete(Predicate<Row> test) {
        return rows.removeIf(test);
    }

    public List<Row> all() {
        return new ArrayList<>(rows);
    }
}
