// Stands in for Couchbase Lite: a collection as a query's data source, named by its alias.
package com.couchbase.lite;

public class DataSource {
    final Collection collection;
    final String alias;

    private DataSource(Collection collection, String alias) {
        this.collection = collection;
        this.alias = alias;
    }

    /** Without an alias the source is named after the collection. */
    public static DataSource collection(Collection collection) { return new DataSource(collection, collection.name); }

    public DataSource as(String alias) { return new DataSource(collection, alias); }
}
