// Stands in for Couchbase Lite: a query over the in-memory collections (inner joins, where,
// order by, limit, distinct), run in full on each execute, and its live form (addChangeListener).
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Query {
    private final boolean distinct;
    private final List<SelectResult> select;
    private DataSource from;
    private final List<Join> joins = new ArrayList<>();
    private Expression where;
    private final List<Ordering> orderings = new ArrayList<>();
    private Expression limit;

    Query(boolean distinct, SelectResult... select) {
        this.distinct = distinct;
        this.select = Arrays.asList(select);
    }

    public Query from(DataSource source) {
        from = source;
        return this;
    }

    public Query join(Join... join) {
        joins.addAll(Arrays.asList(join));
        return this;
    }

    public Query where(Expression expression) {
        where = expression;
        return this;
    }

    public Query orderBy(Ordering... ordering) {
        orderings.addAll(Arrays.asList(ordering));
        return this;
    }

    public Query limit(Expression expression) {
        limit = expression;
        return this;
    }

    public ResultSet execute() {
        List<Row> rows = new ArrayList<>();
        synchronized (from.collection.store) {
            for (Document d : from.collection.snapshot()) { rows.add(new Row(from.alias, d)); }
            for (Join j : joins) {
                final List<Row> joined = new ArrayList<>();
                final List<Document> right = j.source.collection.snapshot();
                for (Row r : rows) {
                    for (Document d : right) {
                        final Row n = r.with(j.source.alias, d);
                        if ((j.on == null) || Expression.isTrue(j.on.eval(n))) { joined.add(n); }
                    }
                }
                rows = joined;
            }
        }
        if (where != null) { rows.removeIf(r -> !Expression.isTrue(where.eval(r))); }
        rows.sort((a, b) -> {
            for (Ordering o : orderings) {
                final int c = Expression.compare(o.expression.eval(a), o.expression.eval(b));
                if (c != 0) { return o.ascending ? c : -c; }
            }
            return 0;
        });

        final Object max = (limit == null) ? null : limit.eval(null);
        final int n = (max instanceof Number) ? ((Number) max).intValue() : Integer.MAX_VALUE;
        final List<Result> results = new ArrayList<>();
        final Set<Map<String, Object>> seen = new HashSet<>();
        for (Row r : rows) {
            if (results.size() >= n) { break; }
            final Map<String, Object> columns = new LinkedHashMap<>();
            for (int i = 0; i < select.size(); i++) {
                final SelectResult s = select.get(i);
                if (s.expression == null) {
                    final Document d = r.get(s.alias);
                    columns.put((s.alias == null) ? from.alias : s.alias, (d == null) ? null : d.props);
                }
                else { columns.put((s.expression.name == null) ? "$" + (i + 1) : s.expression.name, s.expression.eval(r)); }
            }
            if (!distinct || seen.add(columns)) { results.add(new Result(columns)); }
        }
        return new ResultSet(results);
    }

    /** The listener gets the results again, on a background thread, after each change to a collection the query reads. */
    public ListenerToken addChangeListener(ChangeListener listener) {
        final Database.Store store = from.collection.store;
        // Adding the listener does not run the query in this stub, so the listener's first results
        // come only after a later change to a collection it reads; in Couchbase Lite, adding a
        // listener runs the query and delivers the current results to it.
        final Live live = new Live(listener);
        store.live.add(live);
        return new ListenerToken(() -> store.live.remove(live));
    }

    public interface ChangeListener { void changed(Change change); }

    public static final class Change {
        private final ResultSet results;

        Change(ResultSet results) { this.results = results; }

        public ResultSet getResults() { return results; }
    }

    final class Live {
        private final ChangeListener listener;

        Live(ChangeListener listener) { this.listener = listener; }

        boolean reads(Set<Collection> changed) {
            if (changed.contains(from.collection)) { return true; }
            for (Join j : joins) { if (changed.contains(j.source.collection)) { return true; } }
            return false;
        }

        void fire() {
            // A token removed after the change was queued gets no more results.
            if (from.collection.store.live.contains(this)) { listener.changed(new Change(execute())); }
        }
    }

    /** One row: a document per data source alias. */
    static final class Row {
        private final String main;
        private final Map<String, Document> docs = new HashMap<>();

        Row(String main, Document doc) {
            this.main = main;
            docs.put(main, doc);
        }

        Row with(String alias, Document doc) {
            final Row r = new Row(main, docs.get(main));
            r.docs.putAll(docs);
            r.docs.put(alias, doc);
            return r;
        }

        /** A null alias means the main data source. */
        Document get(String alias) { return docs.get((alias == null) ? main : alias); }
    }
}
