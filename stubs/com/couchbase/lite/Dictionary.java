// Stands in for Couchbase Lite: a read-only dictionary from a query result.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Dictionary {
    private final Map<String, Object> map;

    Dictionary(Map<String, Object> map) { this.map = map; }

    /** A copy made of plain maps, lists, numbers, booleans and strings. */
    public Map<String, Object> toMap() { return copy(map); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<?, ?> map) { return (Map<String, Object>) copyValue(map); }

    // Deep copy; smaller integers become Long and Float becomes Double, as the store keeps them.
    private static Object copyValue(Object v) {
        if (v instanceof Map) {
            final Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) v).forEach((k, x) -> m.put(String.valueOf(k), copyValue(x)));
            return m;
        }
        if (v instanceof java.util.Collection) {
            final List<Object> l = new ArrayList<>();
            ((java.util.Collection<?>) v).forEach(x -> l.add(copyValue(x)));
            return l;
        }
        if ((v instanceof Integer) || (v instanceof Short) || (v instanceof Byte)) { return ((Number) v).longValue(); }
        if (v instanceof Float) { return ((Float) v).doubleValue(); }
        return v;
    }
}
