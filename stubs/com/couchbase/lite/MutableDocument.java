// Stands in for Couchbase Lite: a document being edited before Collection.save.
package com.couchbase.lite;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MutableDocument extends Document {
    /**
     * A null id stays null in this stub, whereas Couchbase Lite generates a unique id for the new
     * document.
     */
    public MutableDocument(String id) { super(id, new LinkedHashMap<>()); }

    /** The JSON object's members become the document's properties. */
    @SuppressWarnings("unchecked")
    public MutableDocument(String id, String json) {
        super(id, (Map<String, Object>) fromJson(JsonParser.parseString(json).getAsJsonObject()));
    }

    public MutableDocument setString(String key, String value) {
        props.put(key, value);
        return this;
    }

    public MutableDocument setLong(String key, long value) {
        props.put(key, value);
        return this;
    }

    public MutableDocument setData(Map<String, Object> data) {
        props = Dictionary.copy(data);
        return this;
    }

    // Whole numbers become Long, others Double.
    private static Object fromJson(JsonElement e) {
        if (e.isJsonNull()) { return null; }
        if (e.isJsonObject()) {
            final Map<String, Object> map = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(m -> map.put(m.getKey(), fromJson(m.getValue())));
            return map;
        }
        if (e.isJsonArray()) {
            final List<Object> list = new ArrayList<>();
            e.getAsJsonArray().forEach(v -> list.add(fromJson(v)));
            return list;
        }
        final JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) { return p.getAsBoolean(); }
        if (p.isString()) { return p.getAsString(); }
        final BigDecimal n = p.getAsBigDecimal();
        try { return n.longValueExact(); }
        catch (ArithmeticException notWhole) { return n.doubleValue(); }
    }
}
