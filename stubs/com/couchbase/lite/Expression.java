// Stands in for Couchbase Lite: query expressions, evaluated against one row. A missing value is
// null; a comparison with null is null, which a where clause takes as false. Numbers compare as
// numbers; values of different kinds sort null < boolean < number < string < array < object.
package com.couchbase.lite;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class Expression {
    interface Eval { Object eval(Query.Row row); }

    /** The column name when selected: the property's name, or "id" for Meta.id. */
    final String name;
    private final Eval eval;

    Expression(String name, Eval eval) {
        this.name = name;
        this.eval = eval;
    }

    /** A property of the main data source, or of the one named with from(alias). */
    public static Aliased property(String property) {
        return new Aliased(property, alias -> row -> {
            final Document d = row.get(alias);
            return (d == null) ? null : d.props.get(property);
        });
    }

    public static Expression string(String value) { return new Expression(null, row -> value); }

    public static Expression intValue(int value) { return new Expression(null, row -> (long) value); }

    public static Expression booleanValue(boolean value) { return new Expression(null, row -> value); }

    public Expression equalTo(Expression other) {
        return new Expression(null, row -> {
            final Object a = eval(row);
            final Object b = other.eval(row);
            if ((a == null) || (b == null)) { return null; }
            return ((a instanceof Number) && (b instanceof Number)) ? (compare(a, b) == 0) : a.equals(b);
        });
    }

    /** SQL LIKE, case-sensitive: % matches any run of characters, _ any one character. */
    public Expression like(Expression pattern) {
        return new Expression(null, row -> {
            final Object a = eval(row);
            final Object p = pattern.eval(row);
            if (!(a instanceof String) || !(p instanceof String)) { return null; }
            final StringBuilder regex = new StringBuilder();
            final StringBuilder literal = new StringBuilder();
            for (char c : ((String) p).toCharArray()) {
                if ((c != '%') && (c != '_')) { literal.append(c); continue; }
                regex.append(Pattern.quote(literal.toString())).append((c == '%') ? ".*" : ".");
                literal.setLength(0);
            }
            regex.append(Pattern.quote(literal.toString()));
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher((String) a).matches();
        });
    }

    public Expression and(Expression other) { return new Expression(null, row -> isTrue(eval(row)) && isTrue(other.eval(row))); }

    public Expression or(Expression other) { return new Expression(null, row -> isTrue(eval(row)) || isTrue(other.eval(row))); }

    Object eval(Query.Row row) { return eval.eval(row); }

    static boolean isTrue(Object v) {
        return (v instanceof Boolean) ? (Boolean) v : ((v instanceof Number) && (((Number) v).doubleValue() != 0));
    }

    static int compare(Object a, Object b) {
        final int ka = kind(a);
        final int kb = kind(b);
        if (ka != kb) { return Integer.compare(ka, kb); }
        if (a instanceof Number) { return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()); }
        if (a instanceof String) { return ((String) a).compareTo((String) b); }
        if (a instanceof Boolean) { return Boolean.compare((Boolean) a, (Boolean) b); }
        return Objects.equals(a, b) ? 0 : Integer.compare(a.hashCode(), b.hashCode());
    }

    private static int kind(Object v) {
        if (v == null) { return 0; }
        if (v instanceof Boolean) { return 1; }
        if (v instanceof Number) { return 2; }
        if (v instanceof String) { return 3; }
        return (v instanceof List) ? 4 : 5;
    }

    /** A property or Meta.id, which from(alias) takes from another data source of a join. */
    public static final class Aliased extends Expression {
        private final java.util.function.Function<String, Eval> forAlias;

        Aliased(String name, java.util.function.Function<String, Eval> forAlias) {
            super(name, forAlias.apply(null));
            this.forAlias = forAlias;
        }

        public Expression from(String alias) { return new Expression(name, forAlias.apply(alias)); }
    }
}
