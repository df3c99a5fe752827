// Stands in for Couchbase Lite: a collection of documents in a scope, kept in memory.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Collection {
    final Database.Store store;
    final String name;
    // Stored maps are never changed in place: a save replaces them with a deep copy.
    private final Map<String, Map<String, Object>> docs = new LinkedHashMap<>();

    Collection(Database.Store store, String name) {
        this.store = store;
        this.name = name;
    }

    /** Null when there is no document with this id. */
    public Document getDocument(String id) {
        synchronized (store) {
            final Map<String, Object> props = docs.get(id);
            return (props == null) ? null : new Document(id, props);
        }
    }

    public void save(MutableDocument doc) {
        final Map<String, Object> props = Dictionary.copy(doc.props);
        synchronized (store) {
            docs.put(doc.getId(), props);
            store.changed(this);
        }
    }

    public void delete(Document doc) {
        synchronized (store) { if (docs.remove(doc.getId()) != null) { store.changed(this); } }
    }

    List<Document> snapshot() {
        synchronized (store) {
            final List<Document> list = new ArrayList<>();
            docs.forEach((id, props) -> list.add(new Document(id, props)));
            return list;
        }
    }
}
