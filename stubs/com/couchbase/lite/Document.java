// Stands in for Couchbase Lite: a saved, read-only document.
package com.couchbase.lite;

import java.util.Map;

public class Document {
    private final String id;
    Map<String, Object> props;

    Document(String id, Map<String, Object> props) {
        this.id = id;
        this.props = props;
    }

    public String getId() { return id; }

    public MutableDocument toMutable() {
        final MutableDocument doc = new MutableDocument(id);
        doc.props = Dictionary.copy(props);
        return doc;
    }
}
