// Stands in for Couchbase Lite: one row of a query, its columns read by key.
package com.couchbase.lite;

import java.util.Map;

public class Result {
    private final Map<String, Object> columns;

    Result(Map<String, Object> columns) { this.columns = columns; }

    /** Null when the column is missing or not a string. */
    public String getString(String key) {
        final Object v = columns.get(key);
        return (v instanceof String) ? (String) v : null;
    }

    /** Null when the column is missing or not a dictionary. */
    @SuppressWarnings("unchecked")
    public Dictionary getDictionary(String key) {
        final Object v = columns.get(key);
        return (v instanceof Map) ? new Dictionary((Map<String, Object>) v) : null;
    }
}
