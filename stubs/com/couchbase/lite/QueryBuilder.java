// Stands in for Couchbase Lite: the entry point of the query builder.
package com.couchbase.lite;

public final class QueryBuilder {
    private QueryBuilder() { }

    public static Query select(SelectResult... results) { return new Query(false, results); }

    public static Query selectDistinct(SelectResult... results) { return new Query(true, results); }
}
