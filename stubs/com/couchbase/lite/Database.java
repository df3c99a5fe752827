// Stands in for Couchbase Lite: a named database kept in memory, shared by every Database opened
// with the same name in this process. Changes reach the live queries that read the changed
// collection, on one background thread.
package com.couchbase.lite;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Database {
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;

    public Database(String name, DatabaseConfiguration config) {
        if (!CouchbaseLite.initialized) { throw new IllegalStateException("CouchbaseLite.init() has not been called"); }
        synchronized (STORES) { store = STORES.computeIfAbsent(name, n -> new Store()); }
    }

    /** Returns the existing collection when there is one. */
    public Collection createCollection(String name, String scope) {
        synchronized (store) { return store.collections.computeIfAbsent(scope + "." + name, k -> new Collection(store, name)); }
    }

    /** Runs the work holding the database, and notifies live queries once, after it. */
    public void inBatch(UnitOfWork work) throws CouchbaseLiteException {
        synchronized (store) {
            store.batchDepth++;
            try { work.run(); }
            finally { if (--store.batchDepth == 0) { store.flush(); } }
        }
    }

    public interface UnitOfWork { void run() throws CouchbaseLiteException; }

    /** The data of one named database; every member is used holding its lock. */
    static final class Store {
        private static final ExecutorService NOTIFIER = Executors.newSingleThreadExecutor(r -> {
            final Thread t = new Thread(r, "cbl-live-query");
            t.setDaemon(true);
            return t;
        });

        final Map<String, Collection> collections = new HashMap<>();
        final List<Query.Live> live = new CopyOnWriteArrayList<>();
        private final Set<Collection> pending = new HashSet<>();
        private int batchDepth;

        void changed(Collection c) {
            pending.add(c);
            if (batchDepth == 0) { flush(); }
        }

        private void flush() {
            for (Query.Live l : live) { if (l.reads(pending)) { NOTIFIER.execute(l::fire); } }
            pending.clear();
        }
    }
}
