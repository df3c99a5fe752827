// Stands in for Couchbase Lite: query functions.
package com.couchbase.lite;

import java.util.Locale;

public final class Function {
    private Function() { }

    public static Expression lower(Expression expression) {
        return new Expression(null, row -> {
            final Object v = expression.eval(row);
            return (v instanceof String) ? ((String) v).toLowerCase(Locale.ROOT) : null;
        });
    }
}
