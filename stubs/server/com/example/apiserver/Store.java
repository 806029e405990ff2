/*
 * Part of the API server replacement (see ApiServer): its in-memory tables, seeded from every
 * stubs/data/*.json, with the few lookups the routes share.
 */
package com.example.apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private long nextId = 100000;
    /** The SMS code last "sent" to each mobile, for the tests to read. */
    public final Map<String, String> smsCodes = new HashMap<>();

    Store(Map<String, List<Map<String, Object>>> seed) {
        tables.putAll(seed);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose key, as text, equals the value; null if none. */
    public synchronized Map<String, Object> find(String name, String key, Object value) {
        for (Map<String, Object> row : table(name)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> all(String name, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(name)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds the row with a new "id" (as text) and returns it. */
    public synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
        row.put("id", String.valueOf(nextId++));
        table(name).add(row);
        return row;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
