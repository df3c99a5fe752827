// Stands in for Couchbase Lite: a query's sort order.
package com.couchbase.lite;

public class Ordering {
    final Expression expression;
    final boolean ascending;

    private Ordering(Expression expression, boolean ascending) {
        this.expression = expression;
        this.ascending = ascending;
    }

    public static Ordering property(String property) { return new Ordering(Expression.property(property), true); }

    public Ordering ascending() { return new Ordering(expression, true); }

    public Ordering descending() { return new Ordering(expression, false); }
}
