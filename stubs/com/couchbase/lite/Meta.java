// Stands in for Couchbase Lite: document metadata in queries (the document id).
package com.couchbase.lite;

public final class Meta {
    private Meta() { }

    public static final Expression.Aliased id = new Expression.Aliased("id", alias -> row -> {
        final Document d = row.get(alias);
        return (d == null) ? null : d.getId();
    });
}
