// Stands in for Couchbase Lite: an inner join of a query.
package com.couchbase.lite;

public class Join {
    final DataSource source;
    Expression on;

    private Join(DataSource source) { this.source = source; }

    public static Join join(DataSource source) { return new Join(source); }

    public Join on(Expression expression) {
        on = expression;
        return this;
    }
}
