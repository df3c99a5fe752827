// Stands in for Couchbase Lite: one column of a query. all() puts a data source's whole document
// under its alias; expression(...) puts a value under its property's name ("id" for Meta.id).
package com.couchbase.lite;

public class SelectResult {
    final String alias;
    final Expression expression;

    private SelectResult(String alias, Expression expression) {
        this.alias = alias;
        this.expression = expression;
    }

    public static SelectResult all() { return new SelectResult(null, null); }

    public static SelectResult expression(Expression expression) { return new SelectResult(null, expression); }

    public SelectResult from(String alias) { return new SelectResult(alias, expression); }
}
