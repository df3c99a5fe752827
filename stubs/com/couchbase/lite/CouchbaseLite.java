// Stands in for Couchbase Lite: library initialisation. The stand-in's store lives in memory.
package com.couchbase.lite;

import android.content.Context;

public final class CouchbaseLite {
    static volatile boolean initialized;

    private CouchbaseLite() { }

    public static void init(Context context) { initialized = true; }
}
